// Stand-in for Minecraft 1.21.1 net.minecraft.block.Blocks (intermediary class_2246): the vanilla blocks the mod names,
// registered under their game ids.
package net.minecraft;

public final class class_2246 {
    private class_2246() {
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    private static class_2248 block(String id) {
        return register(id, new class_2248(class_4970.class_2251.method_9637()));
    }

    private static class_2248 passable(String id) {
        return register(id, new class_2248(class_4970.class_2251.method_9637().method_9634()));
    }

    private static class_2248 jukebox(String id) {
        return register(id, new class_2387(class_4970.class_2251.method_9637()));
    }

    private static class_2248 slab(String id) {
        return register(id, new class_2482(class_4970.class_2251.method_9637()));
    }

    private static class_2248 leaves(String id) {
        return register(id, new class_2397(class_4970.class_2251.method_9637()));
    }

    public static final class_2248 field_10124 = passable("air");
    public static final class_2248 field_9973 = block("iron_door");
    public static final class_2248 field_9975 = block("spruce_planks");
    public static final class_2248 field_9979 = block("sandstone");
    public static final class_2248 field_9980 = block("crafting_table");
    public static final class_2248 field_9982 = block("blue_stained_glass_pane");
    public static final class_2248 field_9983 = block("ladder");
    public static final class_2248 field_9986 = block("red_nether_bricks");
    public static final class_2248 field_9987 = block("bedrock");
    public static final class_2248 field_9988 = leaves("spruce_leaves");
    public static final class_2248 field_9989 = block("mossy_cobblestone");
    public static final class_2248 field_9991 = block("white_stained_glass_pane");
    public static final class_2248 field_9992 = passable("purpur_stairs");
    public static final class_2248 field_9996 = block("light_gray_stained_glass");
    public static final class_2248 field_9997 = block("black_stained_glass");
    public static final class_2248 field_10002 = block("redstone_block");
    public static final class_2248 field_10006 = block("prismarine_bricks");
    public static final class_2248 field_10007 = slab("sandstone_slab");
    public static final class_2248 field_10010 = block("dark_oak_log");
    public static final class_2248 field_10013 = block("emerald_ore");
    public static final class_2248 field_10014 = block("lime_terracotta");
    public static final class_2248 field_10015 = block("magenta_terracotta");
    public static final class_2248 field_10020 = block("spruce_fence");
    public static final class_2248 field_10028 = block("lime_wool");
    public static final class_2248 field_10029 = block("cactus");
    public static final class_2248 field_10031 = slab("acacia_slab");
    public static final class_2248 field_10033 = block("glass");
    public static final class_2248 field_10034 = block("chest");
    public static final class_2248 field_10036 = passable("fire");
    public static final class_2248 field_10037 = block("spruce_log");
    public static final class_2248 field_10041 = block("jungle_fence_gate");
    public static final class_2248 field_10044 = block("chiseled_quartz_block");
    public static final class_2248 field_10049 = block("yellow_stained_glass");
    public static final class_2248 field_10056 = block("stone_bricks");
    public static final class_2248 field_10060 = block("blue_stained_glass");
    public static final class_2248 field_10065 = block("mossy_stone_bricks");
    public static final class_2248 field_10070 = block("black_stained_glass_pane");
    public static final class_2248 field_10071 = slab("spruce_slab");
    public static final class_2248 field_10073 = block("brown_stained_glass");
    public static final class_2248 field_10075 = block("dark_oak_planks");
    public static final class_2248 field_10077 = block("gray_stained_glass_pane");
    public static final class_2248 field_10080 = block("redstone_ore");
    public static final class_2248 field_10085 = block("iron_block");
    public static final class_2248 field_10087 = block("white_stained_glass");
    public static final class_2248 field_10089 = passable("brick_stairs");
    public static final class_2248 field_10090 = block("lapis_ore");
    public static final class_2248 field_10093 = block("polished_andesite");
    public static final class_2248 field_10095 = block("orange_wool");
    public static final class_2248 field_10098 = leaves("acacia_leaves");
    public static final class_2248 field_10102 = block("sand");
    public static final class_2248 field_10104 = block("bricks");
    public static final class_2248 field_10113 = block("brown_wool");
    public static final class_2248 field_10114 = block("soul_sand");
    public static final class_2248 field_10115 = block("andesite");
    public static final class_2248 field_10118 = block("red_stained_glass_pane");
    public static final class_2248 field_10119 = slab("oak_slab");
    public static final class_2248 field_10121 = passable("oak_sign");
    public static final class_2248 field_10122 = passable("jungle_stairs");
    public static final class_2248 field_10123 = block("brown_terracotta");
    public static final class_2248 field_10129 = block("light_gray_stained_glass_pane");
    public static final class_2248 field_10131 = slab("stone_brick_slab");
    public static final class_2248 field_10132 = block("dark_oak_fence");
    public static final class_2248 field_10135 = block("prismarine");
    public static final class_2248 field_10137 = block("oak_trapdoor");
    public static final class_2248 field_10142 = passable("sandstone_stairs");
    public static final class_2248 field_10143 = block("yellow_terracotta");
    public static final class_2248 field_10144 = block("acacia_fence");
    public static final class_2248 field_10146 = block("black_wool");
    public static final class_2248 field_10148 = block("birch_planks");
    public static final class_2248 field_10149 = block("oak_door");
    public static final class_2248 field_10152 = block("purple_stained_glass_pane");
    public static final class_2248 field_10153 = block("quartz_block");
    public static final class_2248 field_10157 = block("lime_stained_glass");
    public static final class_2248 field_10158 = passable("stone_pressure_plate");
    public static final class_2248 field_10159 = passable("nether_brick_stairs");
    public static final class_2248 field_10160 = passable("dark_oak_sapling");
    public static final class_2248 field_10161 = block("oak_planks");
    public static final class_2248 field_10163 = block("brown_stained_glass_pane");
    public static final class_2248 field_10164 = passable("lava");
    public static final class_2248 field_10166 = block("bone_block");
    public static final class_2248 field_10167 = passable("rail");
    public static final class_2248 field_10170 = block("green_wool");
    public static final class_2248 field_10171 = block("glowstone");
    public static final class_2248 field_10174 = block("sea_lantern");
    public static final class_2248 field_10181 = block("furnace");
    public static final class_2248 field_10182 = passable("dandelion");
    public static final class_2248 field_10183 = block("cake");
    public static final class_2248 field_10184 = block("orange_terracotta");
    public static final class_2248 field_10188 = block("oak_fence_gate");
    public static final class_2248 field_10191 = slab("brick_slab");
    public static final class_2248 field_10193 = block("light_blue_stained_glass_pane");
    public static final class_2248 field_10194 = block("dirt_path");
    public static final class_2248 field_10195 = block("turtle_egg");
    public static final class_2248 field_10196 = block("dark_oak_fence_gate");
    public static final class_2248 field_10200 = block("dispenser");
    public static final class_2248 field_10201 = block("diamond_block");
    public static final class_2248 field_10205 = block("gold_block");
    public static final class_2248 field_10212 = block("iron_ore");
    public static final class_2248 field_10213 = block("nether_quartz_ore");
    public static final class_2248 field_10215 = block("magenta_wool");
    public static final class_2248 field_10217 = passable("spruce_sapling");
    public static final class_2248 field_10218 = block("acacia_planks");
    public static final class_2248 field_10219 = block("grass_block");
    public static final class_2248 field_10222 = block("light_gray_wool");
    public static final class_2248 field_10223 = jukebox("jukebox");
    public static final class_2248 field_10225 = block("packed_ice");
    public static final class_2248 field_10227 = block("orange_stained_glass");
    public static final class_2248 field_10234 = block("emerald_block");
    public static final class_2248 field_10235 = block("cyan_terracotta");
    public static final class_2248 field_10237 = slab("quartz_slab");
    public static final class_2248 field_10248 = block("cyan_stained_glass");
    public static final class_2248 field_10253 = block("coarse_dirt");
    public static final class_2248 field_10255 = block("gravel");
    public static final class_2248 field_10256 = passable("acacia_stairs");
    public static final class_2248 field_10257 = slab("birch_slab");
    public static final class_2248 field_10258 = block("sponge");
    public static final class_2248 field_10259 = block("purple_wool");
    public static final class_2248 field_10260 = block("spawner");
    public static final class_2248 field_10266 = block("nether_bricks");
    public static final class_2248 field_10271 = block("light_blue_stained_glass");
    public static final class_2248 field_10272 = block("red_stained_glass");
    public static final class_2248 field_10276 = passable("jungle_sapling");
    public static final class_2248 field_10282 = block("observer");
    public static final class_2248 field_10285 = block("glass_pane");
    public static final class_2248 field_10286 = block("purpur_block");
    public static final class_2248 field_10289 = block("polished_granite");
    public static final class_2248 field_10291 = block("spruce_fence_gate");
    public static final class_2248 field_10292 = block("chiseled_sandstone");
    public static final class_2248 field_10294 = block("light_blue_wool");
    public static final class_2248 field_10295 = block("ice");
    public static final class_2248 field_10297 = block("dark_prismarine");
    public static final class_2248 field_10298 = slab("petrified_oak_slab");
    public static final class_2248 field_10299 = block("birch_fence");
    public static final class_2248 field_10305 = block("lime_stained_glass_pane");
    public static final class_2248 field_10306 = block("jungle_log");
    public static final class_2248 field_10314 = block("red_wool");
    public static final class_2248 field_10316 = passable("nether_portal");
    public static final class_2248 field_10317 = block("pink_stained_glass");
    public static final class_2248 field_10319 = block("jungle_fence");
    public static final class_2248 field_10325 = block("light_blue_terracotta");
    public static final class_2248 field_10328 = block("red_terracotta");
    public static final class_2248 field_10334 = block("jungle_planks");
    public static final class_2248 field_10335 = leaves("jungle_leaves");
    public static final class_2248 field_10336 = passable("torch");
    public static final class_2248 field_10340 = block("stone");
    public static final class_2248 field_10344 = block("red_sandstone");
    public static final class_2248 field_10346 = block("polished_diorite");
    public static final class_2248 field_10349 = block("gray_terracotta");
    public static final class_2248 field_10351 = slab("cobblestone_slab");
    public static final class_2248 field_10355 = block("cyan_stained_glass_pane");
    public static final class_2248 field_10357 = block("green_stained_glass");
    public static final class_2248 field_10359 = block("hay_block");
    public static final class_2248 field_10361 = block("cut_sandstone");
    public static final class_2248 field_10363 = passable("lever");
    public static final class_2248 field_10375 = block("tnt");
    public static final class_2248 field_10381 = block("coal_block");
    public static final class_2248 field_10382 = passable("water");
    public static final class_2248 field_10385 = passable("acacia_sapling");
    public static final class_2248 field_10390 = slab("nether_brick_slab");
    public static final class_2248 field_10392 = passable("stone_brick_stairs");
    public static final class_2248 field_10394 = passable("oak_sapling");
    public static final class_2248 field_10398 = block("end_portal_frame");
    public static final class_2248 field_10399 = block("purple_stained_glass");
    public static final class_2248 field_10408 = passable("birch_stairs");
    public static final class_2248 field_10409 = block("blue_terracotta");
    public static final class_2248 field_10415 = block("terracotta");
    public static final class_2248 field_10416 = block("cracked_stone_bricks");
    public static final class_2248 field_10418 = block("coal_ore");
    public static final class_2248 field_10419 = block("green_stained_glass_pane");
    public static final class_2248 field_10423 = block("gray_wool");
    public static final class_2248 field_10431 = block("oak_log");
    public static final class_2248 field_10437 = block("quartz_pillar");
    public static final class_2248 field_10441 = block("lapis_block");
    public static final class_2248 field_10442 = block("diamond_ore");
    public static final class_2248 field_10444 = block("pink_terracotta");
    public static final class_2248 field_10445 = block("cobblestone");
    public static final class_2248 field_10446 = block("white_wool");
    public static final class_2248 field_10451 = passable("quartz_stairs");
    public static final class_2248 field_10454 = slab("stone_slab");
    public static final class_2248 field_10455 = block("end_rod");
    public static final class_2248 field_10457 = block("acacia_fence_gate");
    public static final class_2248 field_10459 = block("pink_wool");
    public static final class_2248 field_10460 = block("clay");
    public static final class_2248 field_10462 = block("end_stone_bricks");
    public static final class_2248 field_10466 = passable("white_carpet");
    public static final class_2248 field_10469 = block("magenta_stained_glass_pane");
    public static final class_2248 field_10471 = block("end_stone");
    public static final class_2248 field_10474 = block("granite");
    public static final class_2248 field_10477 = passable("snow");
    public static final class_2248 field_10484 = passable("oak_pressure_plate");
    public static final class_2248 field_10485 = block("enchanting_table");
    public static final class_2248 field_10490 = block("yellow_wool");
    public static final class_2248 field_10491 = block("snow_block");
    public static final class_2248 field_10494 = passable("stone_button");
    public static final class_2248 field_10496 = block("orange_stained_glass_pane");
    public static final class_2248 field_10500 = slab("dark_oak_slab");
    public static final class_2248 field_10503 = leaves("oak_leaves");
    public static final class_2248 field_10504 = block("bookshelf");
    public static final class_2248 field_10505 = block("purpur_pillar");
    public static final class_2248 field_10508 = block("diorite");
    public static final class_2248 field_10511 = block("birch_log");
    public static final class_2248 field_10513 = block("birch_fence_gate");
    public static final class_2248 field_10514 = block("blue_wool");
    public static final class_2248 field_10515 = block("netherrack");
    public static final class_2248 field_10520 = block("podzol");
    public static final class_2248 field_10523 = passable("redstone_torch");
    public static final class_2248 field_10524 = block("redstone_lamp");
    public static final class_2248 field_10525 = block("command_block");
    public static final class_2248 field_10526 = block("green_terracotta");
    public static final class_2248 field_10533 = block("acacia_log");
    public static final class_2248 field_10535 = block("anvil");
    public static final class_2248 field_10539 = leaves("birch_leaves");
    public static final class_2248 field_10540 = block("obsidian");
    public static final class_2248 field_10541 = block("nether_wart_block");
    public static final class_2248 field_10552 = block("chiseled_stone_bricks");
    public static final class_2248 field_10555 = block("gray_stained_glass");
    public static final class_2248 field_10563 = passable("oak_stairs");
    public static final class_2248 field_10565 = block("pink_stained_glass_pane");
    public static final class_2248 field_10566 = block("dirt");
    public static final class_2248 field_10569 = passable("spruce_stairs");
    public static final class_2248 field_10570 = block("purple_terracotta");
    public static final class_2248 field_10571 = block("gold_ore");
    public static final class_2248 field_10574 = block("magenta_stained_glass");
    public static final class_2248 field_10575 = passable("birch_sapling");
    public static final class_2248 field_10578 = block("yellow_stained_glass_pane");
    public static final class_2248 field_10590 = block("light_gray_terracotta");
    public static final class_2248 field_10595 = block("white_glazed_terracotta");
    public static final class_2248 field_10596 = passable("cobblestone_stairs");
    public static final class_2248 field_10611 = block("white_terracotta");
    public static final class_2248 field_10616 = passable("dark_oak_stairs");
    public static final class_2248 field_10617 = slab("jungle_slab");
    public static final class_2248 field_10619 = block("cyan_wool");
    public static final class_2248 field_10620 = block("oak_fence");
    public static final class_2248 field_10626 = block("black_terracotta");
    public static final class_2248 field_46282 = block("pumpkin");
    public static final class_2248 field_46283 = block("melon");
}
