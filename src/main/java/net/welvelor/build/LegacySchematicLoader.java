/*
 * Turns a legacy schematic compound into a BuildPlan. It reads the three dimensions first, then
 * reads the Blocks, Data and AddBlocks fields through readFlexibleByteField, so byte, int, long or
 * list storage all become plain bytes. load walks every cell and combines the block byte with an
 * optional high nibble from AddBlocks and a metadata value. LegacyBlockIds maps that pair to a
 * state, and only non-air results are kept, up to maxPlacements. The kept placements are sorted
 * lowest layer first and returned as an immutable plan. A non-positive size or a too-short Blocks
 * array yields null instead.
 */
package net.welvelor.build;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2479;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_2501;
import net.minecraft.class_2514;
import net.minecraft.class_2520;
import net.minecraft.class_2680;

/** Loads legacy MCEdit {@code Schematic} NBT into a {@link BuildPlan}. */
final class LegacySchematicLoader {

    private LegacySchematicLoader() {}

    /**
     * Reads a byte field that may be stored as a byte array, an int array, a long array,
     * or a list of numbers; each value keeps only its low byte.
     */
    private static byte[] readFlexibleByteField(class_2487 data, String key) {
        // A missing key gives an empty array rather than null, so callers only need to check the
        // length.
        if (!data.method_10545(key)) return new byte[0];
        class_2520 el = data.method_10580(key);
        if (el instanceof class_2479 ba) {
            return ba.method_10521();
        }
        if (el instanceof class_2495 ia) {
            int[] ints = ia.method_10588();
            byte[] out = new byte[ints.length];
            for (int i = 0; i < ints.length; i++) {
                // Masking keeps the low eight bits; e.g. 300 (0x12C) becomes 0x2C.
                out[i] = (byte) (ints[i] & 0xFF);
            }
            return out;
        }
        if (el instanceof class_2501 la) {
            long[] longs = la.method_10615();
            byte[] out = new byte[longs.length];
            for (int i = 0; i < longs.length; i++) {
                out[i] = (byte) (longs[i] & 0xFFL);
            }
            return out;
        }
        if (el instanceof class_2499 list) {
            int n = list.size();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                class_2520 e = list.method_10534(i);
                // Non-numeric list elements stay 0, so the output length still matches the list
                // size.
                if (e instanceof class_2514 num) {
                    out[i] = (byte) (num.method_10698() & 0xFF);
                }
            }
            return out;
        }
        // Any other tag type is treated like a missing field.
        return new byte[0];
    }

    /**
     * Returns null when a dimension is zero or negative, or when Blocks holds fewer than
     * width*height*length entries. maxPlacements caps how many non-air blocks are kept, and the
     * scan stops as soon as the cap is reached.
     */
    static BuildPlan load(class_2487 data, Path file, int maxPlacements) {
        int width = BuildSchemaLoader.readSchematicDimension(data, "Width");
        int height = BuildSchemaLoader.readSchematicDimension(data, "Height");
        int length = BuildSchemaLoader.readSchematicDimension(data, "Length");
        if (width <= 0 || height <= 0 || length <= 0) {
            return null;
        }
        int volume = width * height * length;
        byte[] blocks = readFlexibleByteField(data, "Blocks");
        // Data is optional; an empty array leaves every metadata value at 0.
        byte[] blockData = data.method_10545("Data") ? readFlexibleByteField(data, "Data") : new byte[0];
        // AddBlocks stays null when absent, and the loop uses that to skip the high-nibble merge.
        byte[] addBlocks = data.method_10545("AddBlocks") ? readFlexibleByteField(data, "AddBlocks") : null;
        if (blocks.length < volume) {
            return null;
        }

        List<BuildPlan.Placement> raw = new ArrayList<>();
        outer:
        for (int y = 0; y < height; y++) {
            for (int z = 0; z < length; z++) {
                for (int x = 0; x < width; x++) {
                    // Cells are laid out x fastest, then z, then y; e.g. in a plan 4 wide and 3
                    // long, cell x=1, y=2, z=1 sits at (2*3+1)*4+1 = 29.
                    int index = (y * length + z) * width + x;
                    int blockId = blocks[index] & 0xFF;
                    if (addBlocks != null && (index / 2) < addBlocks.length) {
                        // Two cells share each AddBlocks byte: even indexes take the low nibble
                        // and odd indexes the high one. The nibble becomes bits 8-11, so block
                        // byte 0x05 with nibble 0x2 gives id 0x205 = 517.
                        int nibble = (index % 2 == 0) ? (addBlocks[index / 2] & 0x0F) : ((addBlocks[index / 2] >> 4) & 0x0F);
                        blockId |= (nibble << 8);
                    }
                    int meta = 0;
                    if (blockData.length > 0) {
                        // A full-length Data array holds one value per cell. A shorter one is read
                        // as packed nibbles like AddBlocks, and cells past its end keep meta 0.
                        if (blockData.length >= volume) {
                            meta = blockData[index] & 0x0F;
                        } else {
                            int di = index / 2;
                            if (di < blockData.length) {
                                meta = (index % 2 == 0) ? (blockData[di] & 0x0F) : ((blockData[di] >> 4) & 0x0F);
                            }
                        }
                    }
                    class_2680 state = LegacyBlockIds.toState(blockId, meta);
                    // Air cells are skipped and do not count toward the cap.
                    if (state.method_26215()) {
                        continue;
                    }
                    raw.add(new BuildPlan.Placement(new class_2338(x, y, z), state));
                    if (raw.size() >= maxPlacements) {
                        break outer;
                    }
                }
            }
        }
        // Orders placements by y, then z, then x, so lower layers come first.
        raw.sort(
                Comparator.comparing((BuildPlan.Placement p) -> p.offset().method_10264())
                        .thenComparingInt(p -> p.offset().method_10260())
                        .thenComparingInt(p -> p.offset().method_10263())
        );
        // List.copyOf makes the plan's list unmodifiable.
        return new BuildPlan(List.copyOf(raw));
    }
}
