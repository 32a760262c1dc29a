// Stand-in for Minecraft 1.21.1 net.minecraft.item.Items (intermediary class_1802): the vanilla items the mod names,
// registered under their game ids; an item whose id names a registered block is that block's item.
package net.minecraft;

public final class class_1802 {
    private class_1802() {
    }

    static {
        // block items need the blocks registered first
        java.util.Objects.requireNonNull(class_2246.field_10124);
    }

    private static class_1792 register(String id) {
        class_2960 key = class_2960.method_60656(id);
        class_1792.class_1793 settings = new class_1792.class_1793();
        class_1792 item = class_7923.field_41175.method_10250(key)
                ? new class_1747(class_7923.field_41175.method_10223(key), settings)
                : new class_1792(settings);
        return class_2378.method_10230(class_7923.field_41178, key, item);
    }

    private static class_1792 sword(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1829(new class_1792.class_1793().method_7889(1)));
    }

    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8045 = register("minecart");
    public static final class_1792 field_8050 = register("magenta_shulker_box");
    public static final class_1792 field_8055 = register("lapis_block");
    public static final class_1792 field_8063 = register("furnace_minecart");
    public static final class_1792 field_8069 = register("tnt_minecart");
    public static final class_1792 field_8099 = register("brown_dye");
    public static final class_1792 field_8105 = register("sticky_piston");
    public static final class_1792 field_8106 = register("chest");
    public static final class_1792 field_8121 = register("ladder");
    public static final class_1792 field_8131 = register("lime_dye");
    public static final class_1792 field_8135 = register("magma_cream");
    public static final class_1792 field_8140 = register("conduit");
    public static final class_1792 field_8141 = register("glass_pane");
    public static final class_1792 field_8143 = register("item_frame");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8192 = register("yellow_dye");
    public static final class_1792 field_8204 = register("filled_map");
    public static final class_1792 field_8208 = register("mushroom_stew");
    public static final class_1792 field_8211 = register("detector_rail");
    public static final class_1792 field_8213 = register("cyan_shulker_box");
    public static final class_1792 field_8226 = register("black_dye");
    public static final class_1792 field_8229 = register("bread");
    public static final class_1792 field_8230 = register("redstone_lamp");
    public static final class_1792 field_8239 = register("hopper");
    public static final class_1792 field_8247 = register("trapped_chest");
    public static final class_1792 field_8249 = register("piston");
    public static final class_1792 field_8264 = register("red_dye");
    public static final class_1792 field_8268 = register("black_shulker_box");
    public static final class_1792 field_8271 = register("yellow_shulker_box");
    public static final class_1792 field_8273 = register("light_blue_dye");
    public static final class_1792 field_8276 = register("string");
    public static final class_1792 field_8279 = register("apple");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_8296 = register("purple_dye");
    public static final class_1792 field_8298 = register("gray_dye");
    public static final class_1792 field_8301 = register("end_crystal");
    public static final class_1792 field_8308 = register("rabbit_stew");
    public static final class_1792 field_8330 = register("pink_dye");
    public static final class_1792 field_8345 = register("blue_dye");
    public static final class_1792 field_8350 = register("blue_shulker_box");
    public static final class_1792 field_8357 = register("dispenser");
    public static final class_1792 field_8360 = register("written_book");
    public static final class_1792 field_8361 = register("knowledge_book");
    public static final class_1792 field_8366 = register("tripwire_hook");
    public static final class_1792 field_8371 = sword("iron_sword");
    public static final class_1792 field_8380 = register("orange_shulker_box");
    public static final class_1792 field_8388 = register("chest_minecart");
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8408 = register("green_dye");
    public static final class_1792 field_8423 = register("cookie");
    public static final class_1792 field_8428 = register("bowl");
    public static final class_1792 field_8429 = register("cod");
    public static final class_1792 field_8446 = register("white_dye");
    public static final class_1792 field_8448 = register("name_tag");
    public static final class_1792 field_8449 = register("ender_eye");
    public static final class_1792 field_8450 = register("firework_star");
    public static final class_1792 field_8451 = register("light_gray_shulker_box");
    public static final class_1792 field_8461 = register("green_shulker_box");
    public static final class_1792 field_8465 = register("crafting_table");
    public static final class_1792 field_8466 = register("ender_chest");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_8479 = register("sugar");
    public static final class_1792 field_8492 = register("orange_dye");
    public static final class_1792 field_8494 = register("gold_block");
    public static final class_1792 field_8515 = register("beetroot_soup");
    public static final class_1792 field_8520 = register("pink_shulker_box");
    public static final class_1792 field_8529 = register("book");
    public static final class_1792 field_8530 = register("redstone_torch");
    public static final class_1792 field_8536 = register("bookshelf");
    public static final class_1792 field_8537 = register("observer");
    public static final class_1792 field_8545 = register("shulker_box");
    public static final class_1792 field_8548 = register("lime_shulker_box");
    public static final class_1792 field_8565 = register("jukebox");
    public static final class_1792 field_8566 = register("daylight_detector");
    public static final class_1792 field_8584 = register("brown_shulker_box");
    public static final class_1792 field_8598 = register("enchanted_book");
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_8603 = register("diamond_block");
    public static final class_1792 field_8619 = register("repeater");
    public static final class_1792 field_8626 = register("tnt");
    public static final class_1792 field_8627 = register("gray_shulker_box");
    public static final class_1792 field_8632 = register("cyan_dye");
    public static final class_1792 field_8638 = register("cauldron");
    public static final class_1792 field_8639 = register("firework_rocket");
    public static final class_1792 field_8643 = register("note_block");
    public static final class_1792 field_8655 = register("activator_rail");
    public static final class_1792 field_8657 = register("enchanting_table");
    public static final class_1792 field_8668 = register("beacon");
    public static final class_1792 field_8669 = register("magenta_dye");
    public static final class_1792 field_8674 = register("writable_book");
    public static final class_1792 field_8676 = register("red_shulker_box");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8694 = register("armor_stand");
    public static final class_1792 field_8711 = register("fermented_spider_eye");
    public static final class_1792 field_8719 = register("lead");
    public static final class_1792 field_8722 = register("white_shulker_box");
    public static final class_1792 field_8732 = register("furnace");
    public static final class_1792 field_8733 = register("emerald_block");
    public static final class_1792 field_8740 = register("brewing_stand");
    public static final class_1792 field_8741 = register("pumpkin_pie");
    public static final class_1792 field_8745 = register("leather");
    public static final class_1792 field_8749 = register("snow");
    public static final class_1792 field_8766 = register("suspicious_stew");
    public static final class_1792 field_8772 = register("loom");
    public static final class_1792 field_8773 = register("iron_block");
    public static final class_1792 field_8793 = register("redstone_block");
    public static final class_1792 field_8797 = register("coal_block");
    public static final class_1792 field_8810 = register("torch");
    public static final class_1792 field_8814 = register("fire_charge");
    public static final class_1792 field_8816 = register("purple_shulker_box");
    public static final class_1792 field_8829 = register("light_blue_shulker_box");
    public static final class_1792 field_8836 = register("hopper_minecart");
    public static final class_1792 field_8848 = register("powered_rail");
    public static final class_1792 field_8851 = register("light_gray_dye");
    public static final class_1792 field_8857 = register("comparator");
    public static final class_1792 field_8865 = register("lever");
    public static final class_1792 field_8878 = register("dropper");
    public static final class_1792 field_8892 = register("painting");
    public static final class_1792 field_8895 = register("map");
    public static final class_1792 field_16305 = register("stonecutter");
    public static final class_1792 field_16306 = register("blast_furnace");
    public static final class_1792 field_16307 = register("barrel");
    public static final class_1792 field_16308 = register("smithing_table");
    public static final class_1792 field_16309 = register("smoker");
    public static final class_1792 field_16310 = register("fletching_table");
    public static final class_1792 field_16311 = register("grindstone");
    public static final class_1792 field_16312 = register("lectern");
    public static final class_1792 field_16313 = register("cartography_table");
    public static final class_1792 field_16539 = register("lantern");
    public static final class_1792 field_17346 = register("campfire");
    public static final class_1792 field_17528 = register("hay_block");
    public static final class_1792 field_17530 = register("composter");
    public static final class_1792 field_17533 = register("dried_kelp_block");
    public static final class_1792 field_17534 = register("cake");
    public static final class_1792 field_21086 = register("honey_block");
    public static final class_1792 field_22001 = register("soul_torch");
    public static final class_1792 field_22016 = register("soul_lantern");
    public static final class_1792 field_22018 = register("netherite_block");
    public static final class_1792 field_22420 = register("target");
    public static final class_1792 field_23842 = register("soul_campfire");
    public static final class_1792 field_27064 = register("amethyst_block");
    public static final class_1792 field_27065 = register("budding_amethyst");
    public static final class_1792 field_28408 = register("glow_item_frame");
    public static final class_1792 field_33505 = register("raw_iron_block");
    public static final class_1792 field_33506 = register("raw_copper_block");
    public static final class_1792 field_33507 = register("raw_gold_block");
    public static final class_1792 field_38747 = register("recovery_compass");
    public static final class_1792 field_40215 = register("chiseled_bookshelf");
    public static final class_1792 field_46791 = register("crafter");
    public static final class_1792 field_46982 = register("copper_door");
    public static final class_1792 field_46983 = register("exposed_copper_door");
    public static final class_1792 field_46984 = register("weathered_copper_door");
    public static final class_1792 field_46985 = register("oxidized_copper_door");
    public static final class_1792 field_46991 = register("copper_trapdoor");
    public static final class_1792 field_46992 = register("exposed_copper_trapdoor");
    public static final class_1792 field_46993 = register("weathered_copper_trapdoor");
    public static final class_1792 field_46994 = register("oxidized_copper_trapdoor");
    public static final class_1792 field_47009 = register("copper_grate");
    public static final class_1792 field_47010 = register("exposed_copper_grate");
    public static final class_1792 field_47011 = register("weathered_copper_grate");
    public static final class_1792 field_47012 = register("oxidized_copper_grate");
    public static final class_1792 field_47018 = register("copper_bulb");
    public static final class_1792 field_47019 = register("exposed_copper_bulb");
    public static final class_1792 field_47020 = register("weathered_copper_bulb");
    public static final class_1792 field_47021 = register("oxidized_copper_bulb");
    public static final class_1792 field_48847 = register("vault");
    public static final class_1792 field_49813 = register("heavy_core");
    public static final class_1792 field_49814 = register("mace");
}
