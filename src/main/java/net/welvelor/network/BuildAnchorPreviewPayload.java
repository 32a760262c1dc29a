/*
 * Sends a whole anchored build preview in one packet: a Chao entity id plus a list of block
 * offsets, each paired with a block state raw id. fromPlan flattens BuildPlan placements into
 * Entry records. CODEC writes the offsets as ZigZag varints so that small negative offsets stay
 * short. entryState turns a received raw id back into a block state. Encode and decode must agree
 * on the field order dx, dy, dz, raw id.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.build.BuildPlan;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Batched anchor preview — one packet for the whole anchored schematic as a
 * list of {@code (dx,dy,dz)} offsets each carrying a block state raw id.
 */
public record BuildAnchorPreviewPayload(
        int chaoEntityId,
        List<Entry> entries
) implements class_8710 {

    /**
     * One placement relative to the anchor. The offsets may be negative, and blockStateRawId is
     * the value class_2248.method_9507 produced for the state.
     */
    public record Entry(int dx, int dy, int dz, int blockStateRawId) {}

    public static final class_8710.class_9154<BuildAnchorPreviewPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "build_anchor_preview"));

    /**
     * Maps signed values to non-negative ones: 0→0, -1→1, 1→2, -2→3. For v = -3, (v << 1) is -6
     * and (v >> 31) is -1, and -6 ^ -1 gives 5.
     */
    private static void writeSignedVarInt(class_9129 buf, int v) {
        // ZigZag encode into positive space, then the varint writer.
        buf.method_10804((v << 1) ^ (v >> 31));
    }

    private static int readSignedVarInt(class_9129 buf) {
        int z = buf.method_10816();
        // Reverses the ZigZag step. For z = 5, z >>> 1 is 2 and -(z & 1) is -1, so 2 ^ -1 gives
        // -3. An even z such as 4 gives 2 ^ 0 = 2.
        return (z >>> 1) ^ -(z & 1);
    }

    public static final class_9139<class_9129, BuildAnchorPreviewPayload> CODEC =
            new class_9139<>() {
                @Override
                public void encode(class_9129 buf, BuildAnchorPreviewPayload val) {
                    buf.method_10804(val.chaoEntityId);
                    buf.method_10804(val.entries.size());
                    for (Entry e : val.entries) {
                        writeSignedVarInt(buf, e.dx);
                        writeSignedVarInt(buf, e.dy);
                        writeSignedVarInt(buf, e.dz);
                        // Raw state id; turned back into a state via entryState.
                        buf.method_10804(e.blockStateRawId);
                    }
                }

                @Override
                public BuildAnchorPreviewPayload decode(class_9129 buf) {
                    int chaoId = buf.method_10816();
                    int n = buf.method_10816();
                    // Capacity is capped at 65536, so a large count read from the wire does not
                    // pre-allocate a huge list. The loop still reads all n entries.
                    List<Entry> list = new ArrayList<>(Math.min(n, 65536));
                    for (int i = 0; i < n; i++) {
                        int dx = readSignedVarInt(buf);
                        int dy = readSignedVarInt(buf);
                        int dz = readSignedVarInt(buf);
                        int raw = buf.method_10816();
                        list.add(new Entry(dx, dy, dz, raw));
                    }
                    return new BuildAnchorPreviewPayload(chaoId, list);
                }
            };

    /** Builds a packet from a local {@link BuildPlan}. */
    public static BuildAnchorPreviewPayload fromPlan(int chaoEntityId,
                                                     List<BuildPlan.Placement> placements) {
        List<Entry> entries = new ArrayList<>(placements.size());
        for (BuildPlan.Placement p : placements) {
            class_2338 o = p.offset();
            // Stores the state as its numeric raw id, which entryState reverses with
            // class_2248.method_9531.
            int raw = class_2248.method_9507(p.state());
            entries.add(new Entry(o.method_10263(), o.method_10264(), o.method_10260(), raw));
        }
        return new BuildAnchorPreviewPayload(chaoEntityId, entries);
    }

    /** Translates the raw id back to a state. */
    public static class_2680 entryState(Entry e) {
        return class_2248.method_9531(e.blockStateRawId());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
