/*
 * Adds the welvelor:chao_ore feature to overworld biomes through Fabric's biome modification API
 * when init is called.
 */
package net.welvelor.registry;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public final class ModWorldGen {

	private ModWorldGen() {}

	public static void init() {
		// The key only names the registry entry; the feature itself is looked up from the
		// registry, not built here.
		class_5321<class_6796> chaoOre = class_5321.method_29179(
			class_7924.field_41245,
			class_2960.method_60655("welvelor", "chao_ore")
		);
		BiomeModifications.addFeature(
			BiomeSelectors.foundInOverworld(),
			class_2893.class_2895.field_13176,
			chaoOre
		);
	}

}
