/*
 * Bundles a block position and two lists of ChaoPcRow entries, owned and stored, into one network
 * message and converts it back. Each list is written as a count followed by its rows, and
 * ChaoPcRow.write and ChaoPcRow.read decide how a single row is laid out.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenChaoPcPayload(
    class_2338 pos,
    List<ChaoPcRow> owned,
    List<ChaoPcRow> stored
) implements class_8710 {
    public static final class_8710.class_9154<OpenChaoPcPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "open_chao_pc")
    );

    public static final class_9139<class_9129, OpenChaoPcPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, OpenChaoPcPayload val) {
            buf.method_10807(val.pos);
            // Owned rows must be written before stored rows because decode reads the lists in that
            // order; an empty list writes only a zero count.
            buf.method_10804(val.owned.size());
            for (ChaoPcRow row : val.owned) row.write(buf);
            buf.method_10804(val.stored.size());
            for (ChaoPcRow row : val.stored) row.write(buf);
        }

        @Override
        public OpenChaoPcPayload decode(class_9129 buf) {
            class_2338 pos = buf.method_10811();
            int n = buf.method_10816();
            List<ChaoPcRow> owned = new ArrayList<>(n);
            // Each ChaoPcRow.read must consume exactly the bytes its write produced, or the stored
            // count would be read from the middle of a row.
            for (int i = 0; i < n; i++) owned.add(ChaoPcRow.read(buf));
            int m = buf.method_10816();
            List<ChaoPcRow> stored = new ArrayList<>(m);
            for (int i = 0; i < m; i++) stored.add(ChaoPcRow.read(buf));
            return new OpenChaoPcPayload(pos, owned, stored);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
