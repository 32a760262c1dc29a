// Stand-in for Minecraft 1.21.1 net.minecraft.registry.tag.ItemTags (intermediary class_3489): the item tags the mod
// names. Their contents come from data; the stand-in ships no vanilla tag data, so they hold nothing.
package net.minecraft;

public final class class_3489 {
    private class_3489() {
    }

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id));
    }

    public static final class_6862<class_1792> field_15526 = of("stairs");
    public static final class_6862<class_1792> field_15529 = of("rails");
    public static final class_6862<class_1792> field_15531 = of("stone_bricks");
    public static final class_6862<class_1792> field_15533 = of("signs");
    public static final class_6862<class_1792> field_15534 = of("wooden_slabs");
    public static final class_6862<class_1792> field_15535 = of("slabs");
    public static final class_6862<class_1792> field_15536 = of("boats");
    public static final class_6862<class_1792> field_15537 = of("planks");
    public static final class_6862<class_1792> field_15540 = of("wooden_pressure_plates");
    public static final class_6862<class_1792> field_15542 = of("carpets");
    public static final class_6862<class_1792> field_15544 = of("wool");
    public static final class_6862<class_1792> field_15547 = of("anvil");
    public static final class_6862<class_1792> field_15548 = of("trapdoors");
    public static final class_6862<class_1792> field_15550 = of("wooden_trapdoors");
    public static final class_6862<class_1792> field_15551 = of("buttons");
    public static final class_6862<class_1792> field_15552 = of("wooden_doors");
    public static final class_6862<class_1792> field_15553 = of("doors");
    public static final class_6862<class_1792> field_15556 = of("banners");
    public static final class_6862<class_1792> field_15557 = of("wooden_stairs");
    public static final class_6862<class_1792> field_15560 = of("walls");
    public static final class_6862<class_1792> field_16444 = of("beds");
    public static final class_6862<class_1792> field_17620 = of("wooden_fences");
    public static final class_6862<class_1792> field_25808 = of("stone_crafting_materials");
    public static final class_6862<class_1792> field_26989 = of("candles");
    public static final class_6862<class_1792> field_36270 = of("terracotta");
    public static final class_6862<class_1792> field_38080 = of("chest_boats");
    public static final class_6862<class_1792> field_40108 = of("hanging_signs");
    public static final class_6862<class_1792> field_40858 = of("fence_gates");
    public static final class_6862<class_1792> field_42611 = of("swords");
    public static final class_6862<class_1792> field_42612 = of("axes");
    public static final class_6862<class_1792> field_42613 = of("hoes");
    public static final class_6862<class_1792> field_42614 = of("pickaxes");
    public static final class_6862<class_1792> field_42615 = of("shovels");
    public static final class_6862<class_1792> field_48294 = of("foot_armor");
    public static final class_6862<class_1792> field_48295 = of("leg_armor");
    public static final class_6862<class_1792> field_48296 = of("chest_armor");
    public static final class_6862<class_1792> field_48297 = of("head_armor");
    public static final class_6862<class_1792> field_48308 = of("enchantable/fishing");
    public static final class_6862<class_1792> field_48311 = of("enchantable/bow");
    public static final class_6862<class_1792> field_48313 = of("enchantable/crossbow");
    public static final class_6862<class_1792> field_50109 = of("enchantable/mace");
}
