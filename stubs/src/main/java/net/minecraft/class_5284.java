// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.chunk.ChunkGeneratorSettings (intermediary class_5284): the
// height range, sea level and default blocks of noise terrain.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;

public record class_5284(int minY, int height, int seaLevel) {
    private static final Map<class_2960, class_5284> BUILT_IN = Map.of(
            class_2960.method_60656("overworld"), new class_5284(-64, 384, 63),
            class_2960.method_60656("large_biomes"), new class_5284(-64, 384, 63),
            class_2960.method_60656("amplified"), new class_5284(-64, 384, 63));

    /** REGISTRY_CODEC: the id of built-in settings */
    public static final Codec<class_6880<class_5284>> field_24781 = json -> {
        class_2960 id = class_2960.method_60654(json.getAsString());
        class_5284 settings = BUILT_IN.get(id);
        if (settings == null) throw new IllegalArgumentException("Unknown noise settings " + id);
        return class_6880.method_40223(settings);
    };
}
