/*
 * Fills a how-to detail page about Chao skills, passing the entity id and page title to the parent
 * class. The page is built from header, body, icon and gap entries appended in the order
 * buildContent calls them.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

@Environment(EnvType.CLIENT)
public class ChaoSkillsHowToScreen extends ChaoHowToDetailScreen {
    public ChaoSkillsHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Skills How-To");
    }

    /**
     * Sections appear in call order: the five stats with one icon row each, the feeding cooldown,
     * what the stats do, then the two hidden skills; each gap before a header separates sections.
     */
    @Override
    protected void buildContent() {
        addHeader("Five Trainable Stats");
        addBody("Swim, Fly, Run, Power, and Stamina level up by feeding your Chao the right items - right-click it with one held. Each stat can climb all the way to level 99.");
        addGap();
        // Each icon row pairs a new item stack with a caption; the caption, not the icon, lists
        // the items that train that stat.
        addIcon(new class_1799(class_1802.field_8429), "Fish & ocean items -> Swim");
        addIcon(new class_1799(class_1802.field_8153), "Feathers, End & Shulker items -> Fly");
        addIcon(new class_1799(class_1802.field_8179), "Boots, rails, carrots -> Run");
        addIcon(new class_1799(class_1802.field_8371), "Weapons, ore, boss drops -> Power");
        addIcon(new class_1799(class_1802.field_8229), "Food, beds, tools -> Stamina");

        addGap();
        addHeader("Feeding Cooldown");
        addBody("Skill XP from feeding only triggers once per Minecraft day - feed it again too soon and it'll just say it isn't hungry right now.");

        addGap();
        addHeader("What The Stats Do");
        addBody("Power raises how many items it can carry. Stamina raises its max health. A high enough Swim skill lets it swim properly instead of just paddling at the surface.");

        addGap();
        addHeader("Two Hidden Skills");
        addBody("Crafting and Building level up too - from watching you craft and from finishing build jobs - tracked the same way but with no item to feed for them.");
    }
}
