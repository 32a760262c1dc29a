/*
 * Carries a block position and a Chao id string as one message, written position first and then
 * the string.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ReleaseChaoFromPcPayload(class_2338 pos, String chaoUuid) implements class_8710 {
    public static final class_8710.class_9154<ReleaseChaoFromPcPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "release_chao_from_pc")
    );

    public static final class_9139<class_9129, ReleaseChaoFromPcPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, ReleaseChaoFromPcPayload val) {
            buf.method_10807(val.pos);
            // The string must stay second, because decode reads the position before it.
            buf.method_10814(val.chaoUuid);
        }

        @Override
        public ReleaseChaoFromPcPayload decode(class_9129 buf) {
            // Java evaluates constructor arguments left to right, so method_10811 runs before
            // method_19772 and matches encode's order.
            return new ReleaseChaoFromPcPayload(buf.method_10811(), buf.method_19772());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
