/*
 * Carries a request to tag one saved Chao's PC row, identified by a position, the Chao's UUID
 * string and the tag text. CODEC writes pos, chaoUuid and tag in that order, decode reads them
 * back in the same order, and method_56479 reports ID as the payload's channel.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Adds a tag string to a saved Chao’s PC row. */
public record AddChaoTagPayload(class_2338 pos, String chaoUuid, String tag) implements class_8710 {

    public static final class_8710.class_9154<AddChaoTagPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "add_chao_tag"));

    public static final class_9139<class_9129, AddChaoTagPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, AddChaoTagPayload val) {
                buf.method_10807(val.pos);
                buf.method_10814(val.chaoUuid);
                buf.method_10814(val.tag);
            }

            @Override
            public AddChaoTagPayload decode(class_9129 buf) {
                // Arguments are evaluated left to right, so the first string read becomes chaoUuid
                // and the second becomes tag, matching the write order.
                return new AddChaoTagPayload(buf.method_10811(), buf.method_19772(), buf.method_19772());
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
