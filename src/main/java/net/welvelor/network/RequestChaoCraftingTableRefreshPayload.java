/*
 * Carries only a block position, through a hand-written codec in which encode and decode each
 * handle that single field.
 */
package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RequestChaoCraftingTableRefreshPayload(class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<RequestChaoCraftingTableRefreshPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "request_chao_crafting_table_refresh")
    );

    /**
     * With one field there is no order to keep in step yet, but any added field must be written
     * and read at the same position in both methods.
     */
    public static final class_9139<class_9129, RequestChaoCraftingTableRefreshPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, RequestChaoCraftingTableRefreshPayload val) {
            buf.method_10807(val.pos);
        }

        @Override
        public RequestChaoCraftingTableRefreshPayload decode(class_9129 buf) {
            return new RequestChaoCraftingTableRefreshPayload(buf.method_10811());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the shared ID constant, so every instance reports the same payload type.
        return ID;
    }
}
