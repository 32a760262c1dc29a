/*
 * Registers the mod's sound events when the class initializes, which init triggers, each under a
 * welvelor id.
 */
package net.welvelor.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSoundEvents {

	private ModSoundEvents() {}

	private static class_3414 register(String name) {
		// One id serves as both the registry key and the sound event's own id, so the two cannot
		// differ.
		class_2960 id = class_2960.method_60655("welvelor", name);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	public static final class_3414 CHAO_IDLE = register("chao_idle");
	public static final class_3414 CHAO_HURT = register("chao_hurt");
	public static final class_3414 CHAO_DIE = register("chao_die");
	public static final class_3414 CHAO_GARDEN_THEME = register("chao_garden_theme");

	/**
	 * Loads the class on the first call, which registers the sounds.
	 */
	public static void init() {
		// intentionally empty
	}
}
