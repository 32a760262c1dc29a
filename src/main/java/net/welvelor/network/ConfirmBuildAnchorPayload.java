/*
 * Carries the player's chosen anchor position and a rotation counted in quarter turns to the
 * server. CODEC writes hitPos with method_10807 and then rotationQuarters as a varint, and decode
 * reads them back in that order.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S — player has chosen an anchor position from the block they're aiming at,
 * together with a rotation in quarter turns.
 */
public record ConfirmBuildAnchorPayload(class_2338 hitPos, int rotationQuarters) implements class_8710 {

    public static final class_8710.class_9154<ConfirmBuildAnchorPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "confirm_build_anchor"));

    public static final class_9139<class_9129, ConfirmBuildAnchorPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, ConfirmBuildAnchorPayload val) {
                buf.method_10807(val.hitPos);
                // No range is applied to rotationQuarters here, so whatever int the sender holds
                // is transmitted as it is.
                buf.method_10804(val.rotationQuarters);
            }
            @Override
            public ConfirmBuildAnchorPayload decode(class_9129 buf) {
                return new ConfirmBuildAnchorPayload(buf.method_10811(), buf.method_10816());
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
