// Stand-in for Minecraft 1.21.1 net.minecraft.world.biome.source.BiomeSource (intermediary class_1966): which biomes a
// world has; the stand-in keeps the ids its JSON names.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;

public class class_1966 {
    /** CODEC: {"type": "minecraft:fixed", "biome": id} or {"type": ..., "biomes": [...]} */
    public static final Codec<class_1966> field_24713 = json -> {
        JsonObject o = json.getAsJsonObject();
        if (o.has("biome")) return new class_1966(List.of(class_2960.method_60654(o.get("biome").getAsString())));
        if (o.has("biomes")) {
            List<class_2960> ids = new java.util.ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("biomes")) {
                ids.add(class_2960.method_60654(e.isJsonObject() ? e.getAsJsonObject().get("biome").getAsString() : e.getAsString()));
            }
            return new class_1966(ids);
        }
        throw new IllegalArgumentException("Unknown biome source " + o);
    };

    private final List<class_2960> biomes;

    public class_1966(List<class_2960> biomes) {
        this.biomes = List.copyOf(biomes);
    }
}
