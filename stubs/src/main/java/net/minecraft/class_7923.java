// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registries (intermediary class_7923): the game's registries.
package net.minecraft;

public final class class_7923 {
    private class_7923() {
    }

    private static <T> class_2370<T> simple(String name) {
        return new class_2370<>(class_5321.method_29180(class_2960.method_60656(name)));
    }

    private static <T> class_2348<T> defaulted(String name, String defaultId) {
        return new class_2348<>(defaultId, class_5321.method_29180(class_2960.method_60656(name)));
    }

    public static final class_7922<class_2248> field_41175 = defaulted("block", "minecraft:air");
    public static final class_7922<class_1792> field_41178 = defaulted("item", "minecraft:air");
    public static final class_2378<class_3414> field_41172 = simple("sound_event");
    public static final class_2378<class_3917<?>> field_41187 = simple("menu");
}
