/*
 * Bundles a block position, a list of item id strings, three single strings and a list of name
 * lists into one network message, and converts it to and from a buffer with a hand-written codec.
 * Encode and decode handle the fields in the same fixed order. Each list is written as its size
 * followed by its entries, so the reader knows how many to read.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenChaoCraftingTablePayload(
    class_2338 pos,
    List<String> itemIds,
    String currentTargetId,
    String workingChaoName,
    String idleReason,
    List<List<String>> knownByNames
) implements class_8710 {
    /**
     * Type key with namespace "welvelor" and path "open_chao_crafting_table"; method_56479 returns
     * this one constant for every instance.
     */
    public static final class_8710.class_9154<OpenChaoCraftingTablePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "open_chao_crafting_table")
    );

    public static final class_9139<class_9129, OpenChaoCraftingTablePayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, OpenChaoCraftingTablePayload val) {
            buf.method_10807(val.pos);
            // The size comes first so decode can size the list and loop exactly that many times,
            // and the entries are written in list order, so decoding keeps their order.
            buf.method_10804(val.itemIds.size());
            for (String id : val.itemIds) buf.method_10814(id);
            buf.method_10814(val.currentTargetId);
            buf.method_10814(val.workingChaoName);
            buf.method_10814(val.idleReason);
            // A nested list is written as the outer count, then each group's own count followed by
            // its names; for example [[a, b], []] becomes 2, 2, a, b, 0.
            buf.method_10804(val.knownByNames.size());
            for (List<String> names : val.knownByNames) {
                buf.method_10804(names.size());
                for (String name : names) buf.method_10814(name);
            }
        }

        @Override
        public OpenChaoCraftingTablePayload decode(class_9129 buf) {
            // Reads must follow encode exactly, field for field; swapping any two reads would
            // shift every value after them.
            class_2338 pos = buf.method_10811();
            int n = buf.method_10816();
            List<String> itemIds = new ArrayList<>(n);
            for (int i = 0; i < n; i++) itemIds.add(buf.method_19772());
            String currentTargetId = buf.method_19772();
            String workingChaoName = buf.method_19772();
            String idleReason = buf.method_19772();
            int groups = buf.method_10816();
            List<List<String>> knownByNames = new ArrayList<>(groups);
            for (int i = 0; i < groups; i++) {
                int m = buf.method_10816();
                List<String> names = new ArrayList<>(m);
                for (int j = 0; j < m; j++) names.add(buf.method_19772());
                knownByNames.add(names);
            }
            return new OpenChaoCraftingTablePayload(pos, itemIds, currentTargetId, workingChaoName, idleReason, knownByNames);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
