package net.welvelor.registry;

import net.welvelor.entity.ChaoEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModEntities {

	private ModEntities() {}

	/**
	 * Reading CHAO or calling init() loads this class, and either one registers the type under
	 * "welvelor:chao".
	 */
	public static final class_1299<ChaoEntity> CHAO = class_2378.method_10230(
		class_7923.field_41177,
		class_2960.method_60655("welvelor", "chao"),
		class_1299.class_1300.method_5903(ChaoEntity::new, class_1311.field_6294)
			.method_17687(0.4f, 1.8f)
			.method_27299(64)
			.method_5905("chao")
	);

	/**
	 * Loads the class on the first call, which registers the {@code ChaoEntity} type.
	 */
	public static void init() {
		// intentionally empty
	}

}
