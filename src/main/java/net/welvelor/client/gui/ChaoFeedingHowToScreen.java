/*
 * Client-only help page about feeding a Chao. It overrides the base detail screen's content hook
 * and builds three fixed sections (basics, favorite food, cooldown) through the inherited add
 * helpers. It keeps no state of its own beyond the entity id and title passed up in the
 * constructor.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

@Environment(EnvType.CLIENT)
public class ChaoFeedingHowToScreen extends ChaoHowToDetailScreen {

    public ChaoFeedingHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Feeding How-To");
    }

    @Override
    protected void buildContent() {
        addHeader("Feeding Basics");
        addIcon(new class_1799(class_1802.field_8279), "Right-click a Chao with an item to feed it");
        addBody("An item that matches its skill table (see the Skills topic) grants XP toward that skill plus a small bond bonus. Anything else is just treated as a generic gift.");
        addGap();

        addHeader("Favorite Food");
        addBody("Every Chao secretly likes one specific item best, chosen at random the first time it's ever fed - there's no hint for what it is anywhere in the UI. Feed the right one and you'll know: extra hearts, a bigger bond bonus, and a message that it loves what you gave it.");
        addGap();

        addHeader("Cooldown");
        // This is the last section, so no addGap call follows it, since there is no later header
        // to separate.
        addBody("Skill XP from feeding only triggers once per Minecraft day. Feed it again sooner and it'll just say it isn't hungry right now, rather than granting fresh XP.");
    }
}
