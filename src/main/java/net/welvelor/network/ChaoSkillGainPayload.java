/*
 * Reports one skill change as its index plus its old and new level and experience. Encode writes
 * the five ints as varints in component order, and decode reads five back by position, so the
 * record component order is the wire format.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C: old and new level/experience of one skill after a gain.
 */
public record ChaoSkillGainPayload(
    int skillIndex,
    int oldLevel,
    int oldExp,
    int newLevel,
    int newExp
) implements class_8710 {

    public static final class_8710.class_9154<ChaoSkillGainPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "chao_skill_gain"));

    public static final class_9139<class_9129, ChaoSkillGainPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, ChaoSkillGainPayload val) {
                buf.method_10804(val.skillIndex);
                buf.method_10804(val.oldLevel);
                buf.method_10804(val.oldExp);
                buf.method_10804(val.newLevel);
                buf.method_10804(val.newExp);
            }
            @Override
            public ChaoSkillGainPayload decode(class_9129 buf) {
                // Arguments are evaluated left to right, so the first varint read becomes
                // skillIndex and the last becomes newExp.
                return new ChaoSkillGainPayload(
                    buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816()
                );
            }
        };

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
