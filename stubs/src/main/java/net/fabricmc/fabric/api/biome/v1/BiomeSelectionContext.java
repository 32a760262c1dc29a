// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector looks at.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_2960;

public record BiomeSelectionContext(class_2960 biomeId, boolean isInOverworld) {
}
