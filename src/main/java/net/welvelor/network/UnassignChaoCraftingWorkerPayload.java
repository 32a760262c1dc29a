/*
 * Carries only a block position, through a hand-written codec that writes it with method_10807 and
 * reads it with method_10811.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record UnassignChaoCraftingWorkerPayload(class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<UnassignChaoCraftingWorkerPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "unassign_chao_crafting_worker")
    );

    /**
     * encode and decode must stay symmetric, because decode reads back only what encode wrote, in
     * the same sequence; any mismatch misreads the buffer.
     */
    public static final class_9139<class_9129, UnassignChaoCraftingWorkerPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, UnassignChaoCraftingWorkerPayload val) {
            buf.method_10807(val.pos);
        }

        @Override
        public UnassignChaoCraftingWorkerPayload decode(class_9129 buf) {
            return new UnassignChaoCraftingWorkerPayload(buf.method_10811());
        }
    };

    /**
     * Returns the shared ID constant, so every instance reports the same payload type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
