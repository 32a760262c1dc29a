/*
 * Converts a numeric block id plus a metadata value into a class_2680 state, the lookup used when
 * blocks come in as id/metadata pairs such as those placed from a schematic. toState masks the
 * metadata to four bits and switches on the id. Many ids map straight to one class_2246 entry,
 * while others pass the masked value to a per-family helper that picks a variant from it,
 * sometimes reading only some of its bits. A few helpers then adjust the chosen state, setting a
 * slab half from metadata bit 8 or passing leaves through persistent. Every member is static and
 * nothing is stored between calls, so calls need no particular order.
 */
package net.welvelor.build;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2397;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;

public final class LegacyBlockIds {
    /**
     * Private and empty, so the class only holds static lookups and cannot be instantiated.
     */
    private LegacyBlockIds() {
    }

    /**
     * Every int id gets a result: listed ids are handled by the switch, and any other value,
     * whether negative, in a gap such as 25 or 55, or above 235, goes to fallback. Metadata can
     * only refine a family that a helper handles; ids mapped straight to a class_2246 entry give
     * the same state for every meta.
     */
    public static class_2680 toState(int id, int meta) {
        // Only the low four bits are kept, so callers may pass an unmasked or sign-extended value:
        // meta 0x1F becomes 15, and meta -1 also becomes 15. Every helper below therefore sees m
        // in the range 0 to 15.
        int m = meta & 0xF;
        // Some ids share one branch: 8 and 9, 10 and 11, 61 and 62, 73 and 74, and 75 and 76 each
        // collapse to a single result, so the resulting state does not record which id of the pair
        // was read.
        return switch (id) {
            case 0 -> class_2246.field_10124.method_9564();
            case 1 -> stone(m);
            case 2 -> class_2246.field_10219.method_9564();
            case 3 -> dirt(m);
            case 4 -> class_2246.field_10445.method_9564();
            case 5 -> planks(m);
            case 6 -> sapling(m);
            case 7 -> class_2246.field_9987.method_9564();
            case 8, 9 -> water(m);
            case 10, 11 -> lava(m);
            case 12 -> class_2246.field_10102.method_9564();
            case 13 -> gravel();
            case 14 -> class_2246.field_10571.method_9564();
            case 15 -> class_2246.field_10212.method_9564();
            case 16 -> class_2246.field_10418.method_9564();
            case 17 -> log(m);
            case 18 -> leaves(m);
            case 19 -> class_2246.field_10258.method_9564();
            case 20 -> class_2246.field_10033.method_9564();
            case 21 -> class_2246.field_10090.method_9564();
            case 22 -> class_2246.field_10441.method_9564();
            case 23 -> class_2246.field_10200.method_9564();
            case 24 -> sandstone(m);
            case 35 -> wool(m);
            case 41 -> class_2246.field_10205.method_9564();
            case 42 -> class_2246.field_10085.method_9564();
            case 43 -> doubleSlab(m);
            case 44 -> slab(m);
            case 45 -> class_2246.field_10104.method_9564();
            case 46 -> class_2246.field_10375.method_9564();
            case 47 -> class_2246.field_10504.method_9564();
            case 48 -> class_2246.field_9989.method_9564();
            case 49 -> class_2246.field_10540.method_9564();
            case 50 -> torch();
            case 51 -> class_2246.field_10036.method_9564();
            case 52 -> class_2246.field_10260.method_9564();
            case 53 -> class_2246.field_10563.method_9564();
            case 54 -> class_2246.field_10034.method_9564();
            case 56 -> class_2246.field_10442.method_9564();
            case 57 -> class_2246.field_10201.method_9564();
            case 58 -> class_2246.field_9980.method_9564();
            case 61, 62 -> class_2246.field_10181.method_9564();
            case 64 -> door(m, class_2246.field_10149);
            case 65 -> class_2246.field_9983.method_9564();
            case 66 -> class_2246.field_10167.method_9564();
            case 67 -> class_2246.field_10596.method_9564();
            case 68 -> sign();
            case 69 -> class_2246.field_10363.method_9564();
            case 70 -> class_2246.field_10158.method_9564();
            case 71 -> door(m, class_2246.field_9973);
            case 72 -> class_2246.field_10484.method_9564();
            case 73, 74 -> class_2246.field_10080.method_9564();
            case 75, 76 -> class_2246.field_10523.method_9564();
            case 77 -> class_2246.field_10494.method_9564();
            case 78 -> class_2246.field_10477.method_9564();
            case 79 -> class_2246.field_10295.method_9564();
            case 80 -> class_2246.field_10491.method_9564();
            case 81 -> class_2246.field_10029.method_9564();
            case 82 -> class_2246.field_10460.method_9564();
            case 84 -> class_2246.field_10223.method_9564();
            case 85 -> fence(m);
            case 86 -> class_2246.field_46282.method_9564();
            case 87 -> class_2246.field_10515.method_9564();
            case 88 -> class_2246.field_10114.method_9564();
            case 89 -> class_2246.field_10171.method_9564();
            case 91 -> class_2246.field_10183.method_9564();
            case 95 -> stainedGlass(m);
            case 96 -> trapdoor(m);
            case 98 -> stoneBrick(m);
            case 102 -> glassPane();
            case 103 -> class_2246.field_46283.method_9564();
            case 107 -> fenceGate(m);
            case 108 -> brickStairs();
            case 109 -> stoneBrickStairs();
            case 112 -> class_2246.field_10266.method_9564();
            case 114 -> class_2246.field_10159.method_9564();
            case 116 -> class_2246.field_10485.method_9564();
            case 120 -> class_2246.field_10398.method_9564();
            case 121 -> class_2246.field_10471.method_9564();
            case 123 -> redstoneLamp(m);
            case 125 -> doubleWoodenSlab(m);
            case 126 -> woodenSlab(m);
            case 128 -> sandstoneStairs();
            case 129 -> class_2246.field_10013.method_9564();
            case 133 -> class_2246.field_10234.method_9564();
            case 134 -> spruceStairs();
            case 135 -> birchStairs();
            case 136 -> jungleStairs();
            case 137 -> class_2246.field_10525.method_9564();
            case 145 -> anvil(m);
            case 152 -> class_2246.field_10002.method_9564();
            case 153 -> class_2246.field_10213.method_9564();
            case 155 -> quartz(m);
            case 156 -> class_2246.field_10451.method_9564();
            case 159 -> stainedClay(m);
            case 160 -> stainedGlassPane(m);
            case 161 -> leaves2(m);
            case 162 -> log2(m);
            case 163 -> acaciaStairs();
            case 164 -> darkOakStairs();
            case 168 -> prismarine(m);
            case 169 -> class_2246.field_10174.method_9564();
            case 170 -> class_2246.field_10359.method_9564();
            case 171 -> carpet(m);
            case 172 -> class_2246.field_10415.method_9564();
            case 173 -> class_2246.field_10381.method_9564();
            case 174 -> class_2246.field_10225.method_9564();
            case 175 -> flower(m);
            case 179 -> class_2246.field_10344.method_9564();
            case 198 -> class_2246.field_10455.method_9564();
            case 201 -> class_2246.field_10286.method_9564();
            case 202 -> class_2246.field_10505.method_9564();
            case 203 -> class_2246.field_9992.method_9564();
            case 206 -> class_2246.field_10462.method_9564();
            case 208 -> class_2246.field_10194.method_9564();
            case 210 -> class_2246.field_10153.method_9564();
            case 214 -> class_2246.field_10541.method_9564();
            case 215 -> class_2246.field_9986.method_9564();
            case 216 -> class_2246.field_10166.method_9564();
            case 218 -> class_2246.field_10282.method_9564();
            case 235 -> class_2246.field_10595.method_9564();
            // For example, id 25 reaches fallback(25) and yields the field_10340 state, while id
            // -3 yields the field_10124 state.
            default -> fallback(id);
        };
    }

    /**
     * Splits unlisted ids by sign. Negative ids get the same state as id 0. Every other unlisted
     * id gets the same state as id 1 with metadata 0, which is also the default branch of stone.
     */
    private static class_2680 fallback(int id) {
        return id < 0 ? class_2246.field_10124.method_9564() : class_2246.field_10340.method_9564();
    }

    /**
     * Chooses by the full metadata value. Values 1 to 6 have their own entries, while 0 and 7 to
     * 15 share the default, so meta 9 gives the same state as meta 0.
     */
    private static class_2680 stone(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10474.method_9564();
            case 2 -> class_2246.field_10289.method_9564();
            case 3 -> class_2246.field_10508.method_9564();
            case 4 -> class_2246.field_10346.method_9564();
            case 5 -> class_2246.field_10115.method_9564();
            case 6 -> class_2246.field_10093.method_9564();
            default -> class_2246.field_10340.method_9564();
        };
    }

    /**
     * Only values 1 and 2 differ. Metadata 0 and 3 to 15 all give the field_10566 state.
     */
    private static class_2680 dirt(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10253.method_9564();
            case 2 -> class_2246.field_10520.method_9564();
            default -> class_2246.field_10566.method_9564();
        };
    }

    /**
     * Values 1 to 5 have their own entries. Metadata 0 and 6 to 15 share the default, so meta 7
     * gives the same state as meta 0.
     */
    private static class_2680 planks(int m) {
        return switch (m) {
            case 1 -> class_2246.field_9975.method_9564();
            case 2 -> class_2246.field_10148.method_9564();
            case 3 -> class_2246.field_10334.method_9564();
            case 4 -> class_2246.field_10218.method_9564();
            case 5 -> class_2246.field_10075.method_9564();
            default -> class_2246.field_10161.method_9564();
        };
    }

    /**
     * Follows the same split as planks: 1 to 5 are distinct, and 0 with 6 to 15 fall to
     * field_10394.
     */
    private static class_2680 sapling(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10217.method_9564();
            case 2 -> class_2246.field_10575.method_9564();
            case 3 -> class_2246.field_10276.method_9564();
            case 4 -> class_2246.field_10385.method_9564();
            case 5 -> class_2246.field_10160.method_9564();
            default -> class_2246.field_10394.method_9564();
        };
    }

    private static class_2680 water(int m) {
        return class_2246.field_10382.method_9564();
    }

    private static class_2680 lava(int m) {
        return class_2246.field_10164.method_9564();
    }

    private static class_2680 gravel() {
        return class_2246.field_10255.method_9564();
    }

    /**
     * Only the low two bits pick the variant, so meta 4 to 15 repeat the 0 to 3 mapping. Meta 6
     * (binary 0110) reads as 2 and gives field_10511. The upper two bits are dropped and are not
     * turned into any property of the returned state.
     */
    private static class_2680 log(int m) {
        return switch (m & 3) {
            case 1 -> class_2246.field_10037.method_9564();
            case 2 -> class_2246.field_10511.method_9564();
            case 3 -> class_2246.field_10306.method_9564();
            default -> class_2246.field_10431.method_9564();
        };
    }

    private static class_2680 leaves(int m) {
        // Uses the same two-bit selection as log. Meta 13 (binary 1101) reads as 1 and gives
        // field_9988, and the bits above are ignored.
        class_2680 base = switch (m & 3) {
            case 1 -> class_2246.field_9988.method_9564();
            case 2 -> class_2246.field_10539.method_9564();
            case 3 -> class_2246.field_10335.method_9564();
            default -> class_2246.field_10503.method_9564();
        };
        // Every variant goes through persistent before it is returned, so no leaves state leaves
        // this method without that step.
        return persistent(base);
    }

    /** Leaves placed from a schematic do not decay. */
    private static class_2680 persistent(class_2680 leaves) {
        // Guarded by method_28498, so a state that lacks field_11200 comes back unchanged instead
        // of being passed to method_11657.
        if (leaves.method_28498(class_2397.field_11200)) return leaves.method_11657(class_2397.field_11200, true);
        return leaves;
    }

    /**
     * Only values 1 and 2 differ. Metadata 0 and 3 to 15 give field_9979.
     */
    private static class_2680 sandstone(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10292.method_9564();
            case 2 -> class_2246.field_10361.method_9564();
            default -> class_2246.field_9979.method_9564();
        };
    }

    /**
     * All sixteen masked values are covered: 1 to 15 have explicit entries and only 0 reaches the
     * default. No two metadata values share a result here.
     */
    private static class_2680 wool(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10095.method_9564();
            case 2 -> class_2246.field_10215.method_9564();
            case 3 -> class_2246.field_10294.method_9564();
            case 4 -> class_2246.field_10490.method_9564();
            case 5 -> class_2246.field_10028.method_9564();
            case 6 -> class_2246.field_10459.method_9564();
            case 7 -> class_2246.field_10423.method_9564();
            case 8 -> class_2246.field_10222.method_9564();
            case 9 -> class_2246.field_10619.method_9564();
            case 10 -> class_2246.field_10259.method_9564();
            case 11 -> class_2246.field_10514.method_9564();
            case 12 -> class_2246.field_10113.method_9564();
            case 13 -> class_2246.field_10170.method_9564();
            case 14 -> class_2246.field_10314.method_9564();
            case 15 -> class_2246.field_10146.method_9564();
            default -> class_2246.field_10446.method_9564();
        };
    }

    private static class_2680 doubleSlab(int m) {
        return slabLike(m, true);
    }

    private static class_2680 slab(int m) {
        return slabLike(m, false);
    }

    /**
     * Shared by ids 43 and 44. The low three bits pick one of eight slab blocks, and bit 8 only
     * matters for the half of a single slab. With meta 11 (8 + 3), id 44 gives field_10351 with
     * field_12679 from singleSlabType. Id 43 with the same meta gives field_10351 with
     * field_12682, because for a double slab bit 8 is ignored.
     */
    private static class_2680 slabLike(int m, boolean doubleSlab) {
        // The & 7 discards bit 8 so it cannot change which block is chosen. Meta 8 therefore
        // selects the same block as meta 0.
        class_2680 base = switch (m & 7) {
            case 1 -> class_2246.field_10007.method_9564();
            case 2 -> class_2246.field_10298.method_9564();
            case 3 -> class_2246.field_10351.method_9564();
            case 4 -> class_2246.field_10191.method_9564();
            case 5 -> class_2246.field_10131.method_9564();
            case 6 -> class_2246.field_10390.method_9564();
            case 7 -> class_2246.field_10237.method_9564();
            default -> class_2246.field_10454.method_9564();
        };
        // The half is only set when the chosen state carries field_11501. Otherwise the state is
        // returned as method_9564 gave it, and both slab ids then yield the same result.
        if (base.method_28498(class_2482.field_11501)) {
            base = base.method_11657(class_2482.field_11501, doubleSlab ? class_2771.field_12682 : singleSlabType(m));
        }
        return base;
    }

    /** A single slab's metadata bit 8 puts it in the upper half. */
    private static class_2771 singleSlabType(int m) {
        // With bit 8 clear, which covers meta 0 to 7, the result is field_12681.
        return (m & 8) != 0 ? class_2771.field_12679 : class_2771.field_12681;
    }

    private static class_2680 torch() {
        return class_2246.field_10336.method_9564();
    }

    private static class_2680 door(int m, class_2248 doorBlock) {
        return doorBlock.method_9564();
    }

    private static class_2680 sign() {
        return class_2246.field_10121.method_9564();
    }

    /**
     * Values 1 to 5 are distinct. Metadata 0 and 6 to 15 fall to field_10620.
     */
    private static class_2680 fence(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10020.method_9564();
            case 2 -> class_2246.field_10299.method_9564();
            case 3 -> class_2246.field_10319.method_9564();
            case 4 -> class_2246.field_10144.method_9564();
            case 5 -> class_2246.field_10132.method_9564();
            default -> class_2246.field_10620.method_9564();
        };
    }

    private static class_2680 stainedGlass(int m) {
        // The & 15 repeats the mask from toState and changes no value that arrives from there.
        // Each of the sixteen values maps to its own entry, with 0 taking the default.
        return switch (m & 15) {
            case 1 -> class_2246.field_10227.method_9564();
            case 2 -> class_2246.field_10574.method_9564();
            case 3 -> class_2246.field_10271.method_9564();
            case 4 -> class_2246.field_10049.method_9564();
            case 5 -> class_2246.field_10157.method_9564();
            case 6 -> class_2246.field_10317.method_9564();
            case 7 -> class_2246.field_10555.method_9564();
            case 8 -> class_2246.field_9996.method_9564();
            case 9 -> class_2246.field_10248.method_9564();
            case 10 -> class_2246.field_10399.method_9564();
            case 11 -> class_2246.field_10060.method_9564();
            case 12 -> class_2246.field_10073.method_9564();
            case 13 -> class_2246.field_10357.method_9564();
            case 14 -> class_2246.field_10272.method_9564();
            case 15 -> class_2246.field_9997.method_9564();
            default -> class_2246.field_10087.method_9564();
        };
    }

    private static class_2680 trapdoor(int m) {
        return class_2246.field_10137.method_9564();
    }

    /**
     * Values 1 to 3 are distinct. Metadata 0 and 4 to 15 give field_10056.
     */
    private static class_2680 stoneBrick(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10065.method_9564();
            case 2 -> class_2246.field_10416.method_9564();
            case 3 -> class_2246.field_10552.method_9564();
            default -> class_2246.field_10056.method_9564();
        };
    }

    private static class_2680 glassPane() {
        return class_2246.field_10285.method_9564();
    }

    /**
     * Values 1 to 5 are distinct. Metadata 0 and 6 to 15 fall to field_10188.
     */
    private static class_2680 fenceGate(int m) {
        return switch (m) {
            case 1 -> class_2246.field_10291.method_9564();
            case 2 -> class_2246.field_10513.method_9564();
            case 3 -> class_2246.field_10041.method_9564();
            case 4 -> class_2246.field_10457.method_9564();
            case 5 -> class_2246.field_10196.method_9564();
            default -> class_2246.field_10188.method_9564();
        };
    }

    private static class_2680 brickStairs() {
        return class_2246.field_10089.method_9564();
    }

    private static class_2680 stoneBrickStairs() {
        return class_2246.field_10392.method_9564();
    }

    private static class_2680 redstoneLamp(int m) {
        return class_2246.field_10524.method_9564();
    }

    private static class_2680 doubleWoodenSlab(int m) {
        // woodenSlab has already set the half from bit 8, and the next line overwrites that value.
        // For id 125, meta 9 and meta 1 therefore give the same state.
        class_2680 base = woodenSlab(m);
        // Unlike slabLike, this set is not preceded by a method_28498 check on field_11501.
        return base.method_11657(class_2482.field_11501, class_2771.field_12682);
    }

    private static class_2680 woodenSlab(int m) {
        // The low three bits choose the block. Values 1 to 5 are distinct, while 0, 6 and 7 share
        // field_10119. Meta 14 (8 + 6) reads as 6, so it gives field_10119 with the half
        // field_12679 from bit 8.
        class_2680 base = switch (m & 7) {
            case 1 -> class_2246.field_10071.method_9564();
            case 2 -> class_2246.field_10257.method_9564();
            case 3 -> class_2246.field_10617.method_9564();
            case 4 -> class_2246.field_10031.method_9564();
            case 5 -> class_2246.field_10500.method_9564();
            default -> class_2246.field_10119.method_9564();
        };
        // Same guard as in slabLike. A state without field_11501 is returned without a half, so
        // bit 8 is then lost.
        if (base.method_28498(class_2482.field_11501)) {
            base = base.method_11657(class_2482.field_11501, singleSlabType(m));
        }
        return base;
    }

    private static class_2680 sandstoneStairs() {
        return class_2246.field_10142.method_9564();
    }

    private static class_2680 spruceStairs() {
        return class_2246.field_10569.method_9564();
    }

    private static class_2680 birchStairs() {
        return class_2246.field_10408.method_9564();
    }

    private static class_2680 jungleStairs() {
        return class_2246.field_10122.method_9564();
    }

    private static class_2680 anvil(int m) {
        return class_2246.field_10535.method_9564();
    }

    private static class_2680 quartz(int m) {
        // Only values 1 and 2 differ. Metadata 0 and 3 to 15 give field_10153.
        return switch (m) {
            case 1 -> class_2246.field_10044.method_9564();
            case 2 -> class_2246.field_10437.method_9564();
            default -> class_2246.field_10153.method_9564();
        };
    }

    private static class_2680 stainedClay(int m) {
        // This has the same shape as stainedGlass: sixteen entries, one per masked value, with 0
        // as the default.
        return switch (m & 15) {
            case 1 -> class_2246.field_10184.method_9564();
            case 2 -> class_2246.field_10015.method_9564();
            case 3 -> class_2246.field_10325.method_9564();
            case 4 -> class_2246.field_10143.method_9564();
            case 5 -> class_2246.field_10014.method_9564();
            case 6 -> class_2246.field_10444.method_9564();
            case 7 -> class_2246.field_10349.method_9564();
            case 8 -> class_2246.field_10590.method_9564();
            case 9 -> class_2246.field_10235.method_9564();
            case 10 -> class_2246.field_10570.method_9564();
            case 11 -> class_2246.field_10409.method_9564();
            case 12 -> class_2246.field_10123.method_9564();
            case 13 -> class_2246.field_10526.method_9564();
            case 14 -> class_2246.field_10328.method_9564();
            case 15 -> class_2246.field_10626.method_9564();
            default -> class_2246.field_10611.method_9564();
        };
    }

    private static class_2680 stainedGlassPane(int m) {
        // This also has one entry per masked value. Metadata 0 reaches field_9991, and no two
        // values share a result.
        return switch (m & 15) {
            case 1 -> class_2246.field_10496.method_9564();
            case 2 -> class_2246.field_10469.method_9564();
            case 3 -> class_2246.field_10193.method_9564();
            case 4 -> class_2246.field_10578.method_9564();
            case 5 -> class_2246.field_10305.method_9564();
            case 6 -> class_2246.field_10565.method_9564();
            case 7 -> class_2246.field_10077.method_9564();
            case 8 -> class_2246.field_10129.method_9564();
            case 9 -> class_2246.field_10355.method_9564();
            case 10 -> class_2246.field_10152.method_9564();
            case 11 -> class_2246.field_9982.method_9564();
            case 12 -> class_2246.field_10163.method_9564();
            case 13 -> class_2246.field_10419.method_9564();
            case 14 -> class_2246.field_10118.method_9564();
            case 15 -> class_2246.field_10070.method_9564();
            default -> class_2246.field_9991.method_9564();
        };
    }

    private static class_2680 leaves2(int m) {
        // Of the low two bits, only value 1 differs. Values 0, 2 and 3 all give field_10098, so
        // meta 6 (binary 0110) reads as 2 and lands on field_10098. The result then goes through
        // persistent, like leaves.
        class_2680 base = switch (m & 3) {
            case 1 -> class_2246.field_10035.method_9564();
            default -> class_2246.field_10098.method_9564();
        };
        return persistent(base);
    }

    private static class_2680 log2(int m) {
        // The low two bits are read. Only 1 gives field_10010, and every other value gives
        // field_10533, so meta 5 gives field_10010 and meta 2 gives field_10533.
        return (m & 3) == 1 ? class_2246.field_10010.method_9564() : class_2246.field_10533.method_9564();
    }

    private static class_2680 acaciaStairs() {
        return class_2246.field_10256.method_9564();
    }

    private static class_2680 darkOakStairs() {
        return class_2246.field_10616.method_9564();
    }

    private static class_2680 prismarine(int m) {
        // Only values 1 and 2 differ. Metadata 0 and 3 to 15 give field_10135.
        return switch (m) {
            case 1 -> class_2246.field_10006.method_9564();
            case 2 -> class_2246.field_10297.method_9564();
            default -> class_2246.field_10135.method_9564();
        };
    }

    private static class_2680 carpet(int m) {
        return class_2246.field_10466.method_9564();
    }

    private static class_2680 flower(int m) {
        return class_2246.field_10182.method_9564();
    }
}
