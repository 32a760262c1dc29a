package net.welvelor.registry;

import net.welvelor.block.ChaoChestBlockEntity;
import net.welvelor.block.ChaoCraftingTableBlockEntity;
import net.welvelor.block.ChaoGardenPortalBlockEntity;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers the block entity types (portal, crafting table, chest).
 */
public final class ModBlockEntities {

	/**
	 * The private constructor keeps this a static holder. The only way to use it is to touch a
	 * field or call init().
	 */
	private ModBlockEntities() {}

	/**
	 * Reading ModBlocks.CHAO_GARDEN_PORTAL loads ModBlocks first, so the block is registered
	 * before the type that names it.
	 */
	public static final class_2591<ChaoGardenPortalBlockEntity> CHAO_GARDEN_PORTAL = class_2378.method_10230(
		class_7923.field_41181,
		class_2960.method_60655("welvelor", "chao_garden_portal"),
		class_2591.class_2592.method_20528(ChaoGardenPortalBlockEntity::new, ModBlocks.CHAO_GARDEN_PORTAL).method_11034(null)
	);

	public static final class_2591<ChaoCraftingTableBlockEntity> CHAO_CRAFTING_TABLE = class_2378.method_10230(
		class_7923.field_41181,
		class_2960.method_60655("welvelor", "chao_crafting_table"),
		class_2591.class_2592.method_20528(ChaoCraftingTableBlockEntity::new, ModBlocks.CHAO_CRAFTING_TABLE).method_11034(null)
	);

	/**
	 * One type serves both chest blocks, so a chest placed as either CHAO_CHEST or
	 * CHAO_CHEST_YELLOW uses this block entity type.
	 */
	public static final class_2591<ChaoChestBlockEntity> CHAO_CHEST = class_2378.method_10230(
		class_7923.field_41181,
		class_2960.method_60655("welvelor", "chao_chest"),
		class_2591.class_2592.method_20528(
			ChaoChestBlockEntity::new,
			ModBlocks.CHAO_CHEST,
			ModBlocks.CHAO_CHEST_YELLOW
		).method_11034(null)
	);

	/**
	 * Loads the class on the first call, which registers {@code CHAO_CRAFTING_TABLE} and the other block entity types.
	 */
	public static void init() {
		// intentionally empty: the call only runs this class's {@code <clinit>}
	}

}
