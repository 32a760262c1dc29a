/*
 * Reports two skill changes at once: one skill that gained and one that was drained, each given as
 * an index with its old and new level and experience. CODEC writes all ten ints as varints in
 * component order, the gain group first and then the drain group. Decode reads ten varints back
 * into the constructor in that same order.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C: a skill gain paired with a drain on another skill, both deltas in one packet.
 */
public record ChaoSkillGainDualPayload(
    int gainSkillIndex,
    int gainOldLevel,
    int gainOldExp,
    int gainNewLevel,
    int gainNewExp,
    int drainSkillIndex,
    int drainOldLevel,
    int drainOldExp,
    int drainNewLevel,
    int drainNewExp
) implements class_8710 {

    public static final class_8710.class_9154<ChaoSkillGainDualPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "chao_skill_gain_dual"));

    public static final class_9139<class_9129, ChaoSkillGainDualPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, ChaoSkillGainDualPayload val) {
                buf.method_10804(val.gainSkillIndex);
                buf.method_10804(val.gainOldLevel);
                buf.method_10804(val.gainOldExp);
                buf.method_10804(val.gainNewLevel);
                buf.method_10804(val.gainNewExp);
                buf.method_10804(val.drainSkillIndex);
                buf.method_10804(val.drainOldLevel);
                buf.method_10804(val.drainOldExp);
                buf.method_10804(val.drainNewLevel);
                buf.method_10804(val.drainNewExp);
            }
            @Override
            public ChaoSkillGainDualPayload decode(class_9129 buf) {
                // Arguments are evaluated left to right, so the ten reads fill gainSkillIndex
                // through drainNewExp in the order encode wrote them. Swapping two record
                // components would silently swap their values on the wire.
                return new ChaoSkillGainDualPayload(
                    buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(),
                    buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816()
                );
            }
        };

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
