/*
 * Carries a block position and an item id string as one message, through a hand-written codec.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SetChaoCraftingTargetPayload(class_2338 pos, String itemId) implements class_8710 {
    public static final class_8710.class_9154<SetChaoCraftingTargetPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "set_chao_crafting_target")
    );

    public static final class_9139<class_9129, SetChaoCraftingTargetPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, SetChaoCraftingTargetPayload val) {
            // The position goes first and the string second, and decode depends on this order.
            buf.method_10807(val.pos);
            buf.method_10814(val.itemId);
        }

        @Override
        public SetChaoCraftingTargetPayload decode(class_9129 buf) {
            // Arguments are evaluated left to right, so method_10811 runs before method_19772 and
            // reads the fields in the order encode wrote them.
            return new SetChaoCraftingTargetPayload(buf.method_10811(), buf.method_19772());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
