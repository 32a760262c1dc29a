// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registries (intermediary class_7923): the game's registries.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.HashMap;
import java.util.Map;

/**
 * Only nine registries exist here, a small share of the game's, and byKey throws for any other
 * key.
 */
public final class class_7923 {
    private static final Map<class_2960, class_2378<?>> BY_KEY = new HashMap<>();

    private class_7923() {
    }

    private static <T, R extends class_2370<T>> R add(R registry) {
        BY_KEY.put(registry.method_30517().method_29177(), registry);
        return registry;
    }

    private static <T> class_2370<T> simple(String name) {
        return add(new class_2370<>(class_5321.method_29180(class_2960.method_60656(name))));
    }

    private static <T> class_2348<T> defaulted(String name, String defaultId) {
        return add(new class_2348<>(defaultId, class_5321.method_29180(class_2960.method_60656(name))));
    }

    public static final class_7922<class_2248> field_41175 = defaulted("block", "minecraft:air");
    public static final class_7922<class_1792> field_41178 = defaulted("item", "minecraft:air");
    public static final class_7922<class_1299<?>> field_41177 = defaulted("entity_type", "minecraft:pig");
    public static final class_2378<class_2591<?>> field_41181 = simple("block_entity_type");
    public static final class_2378<class_3414> field_41172 = simple("sound_event");
    public static final class_2378<class_3917<?>> field_41187 = simple("menu");
    public static final class_2378<MapCodec<? extends class_2794>> field_41157 = simple("worldgen/chunk_generator");
    public static final class_7922<class_3852> field_41195 = defaulted("villager_profession", "minecraft:none");
    public static final class_2378<class_1761> field_44687 = simple("item_group");

    /** The registry under a registry key. */
    static class_2378<?> byKey(class_5321<?> key) {
        class_2378<?> registry = BY_KEY.get(key.method_29177());
        if (registry == null) throw new IllegalArgumentException("No registry " + key.method_29177());
        return registry;
    }
}
