/*
 * Creates each block, registers it under the welvelor namespace through register, and keeps it in
 * a static final field, so every block is registered once this class initializes, which init
 * forces. The egg blocks share EGG_SETTINGS, and eggBlockForColor turns a color id into its egg
 * block through EGG_BLOCKS_BY_COLOR. ModItems and ModBlockEntities read these fields, and that
 * read initializes this class first if it has not run yet.
 */
package net.welvelor.registry;

import net.welvelor.block.ChaoChestBlock;
import net.welvelor.block.ChaoCraftingTableBlock;
import net.welvelor.block.ChaoEggBlock;
import net.welvelor.block.ChaoGardenPortalBlock;
import net.welvelor.block.ChaoPcBlock;
import net.welvelor.block.ColoredChaoEggBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {

	private ModBlocks() {}

	/**
	 * Returns the block it is given once it is registered as welvelor:name, so each field can be
	 * created and registered in one initializer.
	 */
	private static class_2248 register(String name, class_2248 block) {
		return class_2378.method_10230(
			class_7923.field_41175,
			class_2960.method_60655("welvelor", name),
			block
		);
	}

	/** Settings shared by every egg. */
	private static final class_4970.class_2251 EGG_SETTINGS =
		class_4970.class_2251.method_9630(class_2246.field_10195);

	public static final class_2248 CHAO_EGG =
		register("chao_egg", new ChaoEggBlock(EGG_SETTINGS));

	public static final class_2248 BLUE_EGG =
		register("blue_egg", new ColoredChaoEggBlocks.BlueChaoEggBlock(EGG_SETTINGS));
	public static final class_2248 PURPLE_EGG =
		register("purple_egg", new ColoredChaoEggBlocks.PurpleChaoEggBlock(EGG_SETTINGS));
	public static final class_2248 GREEN_EGG =
		register("green_egg", new ColoredChaoEggBlocks.GreenChaoEggBlock(EGG_SETTINGS));
	public static final class_2248 RED_EGG =
		register("red_egg", new ColoredChaoEggBlocks.RedChaoEggBlock(EGG_SETTINGS));
	public static final class_2248 ORANGE_EGG =
		register("orange_egg", new ColoredChaoEggBlocks.OrangeChaoEggBlock(EGG_SETTINGS));
	public static final class_2248 YELLOW_EGG =
		register("yellow_egg", new ColoredChaoEggBlocks.YellowChaoEggBlock(EGG_SETTINGS));

	/**
	 * ModBlockEntities binds its portal block entity type to this field.
	 */
	public static final class_2248 CHAO_GARDEN_PORTAL = register("chao_garden_portal",
		new ChaoGardenPortalBlock(
			class_4970.class_2251.method_9630(class_2246.field_10316)
		)
	);

	public static final class_2248 CHAO_CRAFTING_TABLE = register("chao_crafting_table",
		new ChaoCraftingTableBlock(
			class_4970.class_2251.method_9630(class_2246.field_9980)
		)
	);

	public static final class_2248 CHAO_CHEST = register("chao_chest",
		new ChaoChestBlock(
			class_4970.class_2251.method_9630(class_2246.field_10034)
		)
	);

	/**
	 * This is a second chest block with its own id, and ModBlockEntities binds both chests to its
	 * single CHAO_CHEST block entity type.
	 */
	public static final class_2248 CHAO_CHEST_YELLOW = register("chao_chest_yellow",
		new ChaoChestBlock(
			class_4970.class_2251.method_9630(class_2246.field_10034)
		)
	);

	/**
	 * Unlike the other blocks, its settings start from method_9637 with explicit values rather
	 * than from a class_2246 block.
	 */
	public static final class_2248 CHAO_PC = register("chao_pc",
		new ChaoPcBlock(
			class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f).method_9626(class_2498.field_11533)
		)
	);

	public static final class_2248 CHAO_ORE = register("chao_ore",
		new class_2248(
			class_4970.class_2251.method_9630(class_2246.field_10212)
		)
	);

	/**
	 * The index is the color id: 0 is CHAO_EGG, 1 is BLUE_EGG, and so on up to 6 for YELLOW_EGG.
	 * Static fields initialize in source order, so this array must stay below the egg fields or it
	 * would hold nulls.
	 */
	private static final class_2248[] EGG_BLOCKS_BY_COLOR = {
		CHAO_EGG,
		BLUE_EGG,
		PURPLE_EGG,
		GREEN_EGG,
		RED_EGG,
		ORANGE_EGG,
		YELLOW_EGG
	};

	/** The egg block of a colorId. */
	public static class_2248 eggBlockForColor(int colorId) {
		// Out-of-range ids fall back to the plain egg: 3 gives GREEN_EGG, while -1 or 7 give
		// CHAO_EGG.
		if (colorId < 0 || colorId >= EGG_BLOCKS_BY_COLOR.length) return CHAO_EGG;
		return EGG_BLOCKS_BY_COLOR[colorId];
	}

	/**
	 * Loads the class on the first call, which registers the blocks.
	 */
	public static void init() {
		// intentionally empty
	}

}
