/*
 * Supplies the text for a client-only how-to page on Chao sleep, rain shelter and the well-rested
 * bonus, by giving the parent detail screen a Chao entity id and title, then filling its content
 * through the parent's header, body and gap helpers.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How-to page explaining where Chao sleep at night, how they shelter from rain, and the well-rested bonus.
 */
@Environment(EnvType.CLIENT)
public class ChaoSleepHowToScreen extends ChaoHowToDetailScreen {
    /**
     * The entity id goes straight to the parent together with the fixed page title.
     */
    public ChaoSleepHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Sleep & Shelter How-To");
    }

    @Override
    protected void buildContent() {
        // Three sections follow, each a header then body text, with a gap only between sections,
        // not after the last one.
        addHeader("Sleeping At Night");
        addBody("Left alone after dark - not sitting, following, carried, or mid-build - a Chao looks for an unoccupied bed nearby. Find it one and it'll sleep there properly.");
        addBody("No bed around? It just rests on the ground instead. That's a cosmetic pose only - Minecraft's real sleep mechanic assumes a bed underneath, which a Chao resting on bare ground doesn't have.");

        addGap();

        addHeader("Taking Shelter From Rain");
        addBody("Rain takes priority over sleep: the Chao looks for a dry, covered spot nearby - solid ground, no rain getting in, and a real roof overhead, not just a one-block overhang - and waits there until it clears up.");

        addGap();

        addHeader("Well-Rested Bonus");
        addBody("Wake up naturally - daylight, no rain, and a decent stretch of real sleep behind you - and your Chao gets a temporary skill XP boost, shown as a burst of happy particles.");
    }
}
