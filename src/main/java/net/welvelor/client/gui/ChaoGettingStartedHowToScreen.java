/*
 * Client-only help page that walks a player from finding ore to owning a Chao. It is a fixed run
 * of header, optional icon, body text and gap calls on the base detail screen. The sections follow
 * the chain ore, coal, bar, key, then the portal frame, the garden island and buying an egg, so
 * each step uses what the one before it yields. Icons are stacks of this mod's own registered
 * items.
 */
package net.welvelor.client.gui;

import net.welvelor.registry.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public class ChaoGettingStartedHowToScreen extends ChaoHowToDetailScreen {

    /**
     * Only the title differs from the feeding page; the entity id goes to the base screen
     * unchanged.
     */
    public ChaoGettingStartedHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Getting Started How-To");
    }

    @Override
    protected void buildContent() {
        addHeader("Chao Ore");
        addIcon(new class_1799(ModItems.CHAO_ORE), "Found underground in the Overworld");
        addBody("Generates about as often as iron ore, roughly y -24 to y 64. Needs a stone pickaxe or better to mine.");
        addGap();

        addHeader("Chao Coal");
        addIcon(new class_1799(ModItems.CHAO_COAL), "Mined from Chao Ore");
        addBody("Mining Chao Ore normally gives 1 Chao Coal per block. Mining it with Silk Touch instead gives you the ore block itself.");
        addGap();

        addHeader("Chao Bar");
        addIcon(new class_1799(ModItems.CHAO_BAR), "Smelt or Blast 1 Chao Coal");
        addBody("The main ingredient behind almost everything else in this mod - the Chao Crafting Table, both Chao Chests, the Chao PC, and the Chao Key below all cost Chao Bar.");
        // Two addBody calls in a row put two paragraphs under the same header, with no gap between
        // them.
        addBody("No luck finding ore? Villagers occasionally sell Chao Bar for emeralds too - any profession, any trade level, though it's a rare pick each time their trades restock.");
        addGap();

        addHeader("Chao Key");
        addIcon(new class_1799(ModItems.CHAO_KEY), "4 Chao Bar, key-shaped");
        // The layout is spelled out in words because the icon shows only the finished key, not the
        // grid shape.
        addBody("Shaped recipe - the 4 bars need to sit in a key silhouette, not just anywhere in the grid: one down the middle column, plus one more to its lower-right.");
        addGap();

        addHeader("The Sandstone Frame");
        // Worked numbers: a 4 wide by 5 tall outer frame, minus one block on each side, leaves a 2
        // by 3 opening. The 23 by 23 maximum likewise leaves a 21 by 21 opening.
        addBody("Build a frame at least 4 blocks wide and 5 tall (outer dimensions - that's a 2x3 opening inside), out of any sandstone: regular, cut, smooth, chiseled, or the red versions of each, mixed and matched freely. Same shape family as a Nether portal, and it can go up to 23x23 outer if you want a bigger opening. Leave the inside hollow (air).");
        addGap();

        addHeader("Unlocking The Portal");
        addBody("Right-click the Chao Key against one of the frame's inner-facing blocks to unlock the way through and activate the portal instantly. The key itself isn't used up, so you keep it for next time.");
        addGap();

        // Sections with no addIcon call, like this one, show only their header and body text.
        addHeader("Your Own Island");
        addBody("Every player gets their own private island in the Chao Garden. The portal itself isn't personal - if you and a friend walk through the very same one together, you'll each still land on your own separate island, not side by side.");
        addBody("It also works the other way: build a second sandstone frame somewhere else entirely and unlock it too, and stepping through THAT one still takes you to that exact same island of yours - not a new one. However many portals you build, wherever you put them, they all lead you home to the one island that's yours.");
        addGap();

        addHeader("Buying A Chao Egg");
        // This is the final section, so no trailing addGap follows it.
        addBody("Don't have a Chao yet? High-level villagers occasionally sell one for emeralds - Farmers, Librarians, Shepherds, Fletchers, Masons, and Butchers all get a chance at offering a random colored egg once they're leveled all the way up, though it's a rare pick each time their trades restock.");
    }
}
