/*
 * Registers each item under the welvelor namespace and holds it in a static final field. Block
 * items go through registerBlockItem, which gives Chao egg blocks their own item class, while the
 * key, coal and bar are standalone items. Reading ModBlocks fields in the initializers makes
 * ModBlocks initialize first, so every block exists before its item is made, and ModCreativeTabs,
 * ModTrialLoot and ModVillagerTrades read these fields in turn.
 */
package net.welvelor.registry;

import net.welvelor.block.ChaoEggBlock;
import net.welvelor.block.ChaoEggBlockItem;
import net.welvelor.item.ChaoKeyItem;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {

	private ModItems() {}

	/**
	 * Used for items that have no block, and returns the item so a field can be built and
	 * registered in one step.
	 */
	private static class_1792 register(String name, class_1792 item) {
		return class_2378.method_10230(
			class_7923.field_41178,
			class_2960.method_60655("welvelor", name),
			item
		);
	}

	/**
	 * Registers the item form of a block.
	 *
	 * A {@link ChaoEggBlock} gets a
	 * {@link ChaoEggBlockItem};
	 * every other block gets a plain block item.
	 */
	private static class_1792 registerBlockItem(String name, class_2248 block) {
		// Each call makes fresh default settings, so no two block items share a settings object.
		class_1792.class_1793 settings = new class_1792.class_1793();
		// The instanceof test also matches any subclass of ChaoEggBlock.
		class_1747 blockItem = (block instanceof ChaoEggBlock)
			? new ChaoEggBlockItem(block, settings)
			: new class_1747(block, settings);
		// Callers pass the same name the block was registered under, so the block and its item
		// share an id such as welvelor:chao_egg.
		return class_2378.method_10230(
			class_7923.field_41178,
			class_2960.method_60655("welvelor", name),
			blockItem
		);
	}

	public static final class_1792 CHAO_EGG =
		registerBlockItem("chao_egg", ModBlocks.CHAO_EGG);

	/** The Chao Key; it does not stack. */
	public static final class_1792 CHAO_KEY = register("chao_key",
		new ChaoKeyItem(new class_1792.class_1793().method_7889(1))
	);

	public static final class_1792 BLUE_EGG =
		registerBlockItem("blue_egg", ModBlocks.BLUE_EGG);
	public static final class_1792 PURPLE_EGG =
		registerBlockItem("purple_egg", ModBlocks.PURPLE_EGG);
	public static final class_1792 GREEN_EGG =
		registerBlockItem("green_egg", ModBlocks.GREEN_EGG);
	public static final class_1792 RED_EGG =
		registerBlockItem("red_egg", ModBlocks.RED_EGG);
	public static final class_1792 ORANGE_EGG =
		registerBlockItem("orange_egg", ModBlocks.ORANGE_EGG);
	public static final class_1792 YELLOW_EGG =
		registerBlockItem("yellow_egg", ModBlocks.YELLOW_EGG);

	public static final class_1792 CHAO_CRAFTING_TABLE =
		registerBlockItem("chao_crafting_table", ModBlocks.CHAO_CRAFTING_TABLE);

	public static final class_1792 CHAO_CHEST =
		registerBlockItem("chao_chest", ModBlocks.CHAO_CHEST);

	public static final class_1792 CHAO_CHEST_YELLOW =
		registerBlockItem("chao_chest_yellow", ModBlocks.CHAO_CHEST_YELLOW);

	public static final class_1792 CHAO_PC =
		registerBlockItem("chao_pc", ModBlocks.CHAO_PC);

	/** The Chao Ore as an item. */
	public static final class_1792 CHAO_ORE =
		registerBlockItem("chao_ore", ModBlocks.CHAO_ORE);

	/**
	 * Coal and bar are plain items with default settings and no block behind them.
	 */
	public static final class_1792 CHAO_COAL =
		register("chao_coal", new class_1792(new class_1792.class_1793()));

	public static final class_1792 CHAO_BAR =
		register("chao_bar", new class_1792(new class_1792.class_1793()));

	/**
	 * Loads the class on the first call, which registers the items.
	 */
	public static void init() {
		// intentionally empty
	}

}
