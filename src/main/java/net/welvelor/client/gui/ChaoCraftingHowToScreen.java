/*
 * Fills a ChaoHowToDetailScreen with a fixed help page about Chao crafting. It calls the parent's
 * add helpers for each topic: a header, an item icon with its recipe caption, body text and a gap.
 * The parent constructor receives the Chao entity id and the page title, and buildContent supplies
 * all the entries as static text and item stacks.
 */
package net.welvelor.client.gui;

import net.welvelor.registry.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public class ChaoCraftingHowToScreen extends ChaoHowToDetailScreen {
    public ChaoCraftingHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Crafting How-To");
    }

    @Override
    protected void buildContent() {
        addHeader("Chao Crafting Table");
        addIcon(new class_1799(ModItems.CHAO_CRAFTING_TABLE), "1 Crafting Table + 3 Chao Bar");
        addBody("Combine them in any crafting table - any arrangement works.");
        addGap();

        addHeader("Chao Chest, Blue (Input)");
        addIcon(new class_1799(ModItems.CHAO_CHEST), "1 Chest + 1 Chao Bar");
        addBody("Holds the ingredients your Chao will craft with.");
        addGap();

        addHeader("Chao Chest, Yellow (Output)");
        addIcon(new class_1799(ModItems.CHAO_CHEST_YELLOW), "1 Chest + 1 Chao Bar + 1 Yellow Dye");
        addBody("Finished items are delivered here.");
        addGap();

        addHeader("Placement");
        addBody("Place both chests directly touching the Chao Crafting Table, on any of its four side faces. Diagonal or stacked doesn't count - the Chao needs a straight neighbor.");
        addGap();

        addHeader("Teaching a Recipe");
        addBody("Set a Chao to Follow you, then craft an item yourself while it's within 8 blocks of you. It watches and remembers that recipe for good.");
        addGap();

        addHeader("Putting It To Work");
        addBody("Right-click the Chao Crafting Table and pick one of your Chao's known recipes as the target.");
        addBody("A free Chao that knows the recipe and is anywhere on the island will wander over and start crafting - looping for as long as ingredients keep showing up, taking from the blue chest and depositing into the yellow one, and earning Crafting skill XP each time.");
        addBody("If ingredients run low or the yellow chest fills up, it waits nearby instead of losing the job.");
    }
}
