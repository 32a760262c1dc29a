/*
 * Fills the how-to detail screen with help text in three sections: personality traits, mood and
 * alignment. buildContent calls the parent's addHeader, addBody and addGap helpers, and reads no
 * values from the Chao.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** How-to topic: Mood & Traits. */
@Environment(EnvType.CLIENT)
public class ChaoMoodHowToScreen extends ChaoHowToDetailScreen {

    /**
     * The id is only handed to the parent; none of this text depends on which Chao is shown.
     */
    public ChaoMoodHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Mood & Traits How-To");
    }

    @Override
    protected void buildContent() {
        addHeader("Personality Traits");
        addBody("Each Chao rolls its personality once, for life, the first time it wakes up - usually "
                + "one trait, occasionally a few more. A small chance pulls from a rarer pool of unusual "
                + "traits instead of the everyday ones.");
        addBody("Traits quietly speed up or slow down XP gain on specific skills. Hover a trait on the "
                + "main menu screen to see exactly what it does for this Chao.");

        // Each header after the first is preceded by a gap, to keep the sections apart.
        addGap();
        addHeader("Mood");
        addBody("Happy: near its favorite person. Content: recently fed, played with, or hit a crafting "
                + "milestone. Neutral: nothing notable either way. Upset: recently hit, or gone unfed "
                + "for a couple of days - and it stays that way until you fix it.");
        addBody("Leave it Upset long enough and it starts visibly crying. Feeding or petting it clears "
                + "that right away.");

        addGap();
        addHeader("Alignment");
        addBody("Feeding and petting nudge a Chao toward Hero; hitting it pushes it toward Dark. Push "
                + "it far enough toward either extreme and it starts giving off a faint sparkle of its own.");
    }
}
