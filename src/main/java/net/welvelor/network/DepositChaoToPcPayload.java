package net.welvelor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S — the player has chosen a PC block and wants to put a Chao into storage.
 *
 * @param pos      Position of the PC block the player clicked.
 * @param chaoUuid UUID of the Chao to deposit.
 */
public record DepositChaoToPcPayload(class_2338 pos, String chaoUuid) implements class_8710 {

    public static final class_8710.class_9154<DepositChaoToPcPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "deposit_chao_to_pc"));

    public static final class_9139<class_9129, DepositChaoToPcPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, DepositChaoToPcPayload val) {
                buf.method_10807(val.pos);
                buf.method_10814(val.chaoUuid);
            }
            @Override
            public DepositChaoToPcPayload decode(class_9129 buf) {
                return new DepositChaoToPcPayload(buf.method_10811(), buf.method_19772());
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
