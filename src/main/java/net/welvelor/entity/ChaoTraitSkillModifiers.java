/*
 * Turns a Chao's trait ids into a per-skill XP multiplier and a drain multiplier. For each of the
 * seven skills, the table percents of all traits are summed, turned into 1 + sum/100 and clamped
 * to 0.7–1.3. The display and XP-adjust methods all build on that clamped value, while the drain
 * adjustment only counts stubborn ids.
 */
package net.welvelor.entity;

import net.minecraft.class_3532;

/**
 * Data-driven trait → skill additive % table.
 * Contributions are summed per skill, then clamped to {@value #MIN_XP_MULT}–{@value #MAX_XP_MULT}.
 * <p>
 * Skill indices run from 0 to 6.
 */
public final class ChaoTraitSkillModifiers {

    public static final float MIN_XP_MULT = 0.7f;
    public static final float MAX_XP_MULT = 1.3f;

    /** Trait id of the stubborn trait, which reduces drain. */
    private static final int STUBBORN_ID = 12;

    /**
     * Applied once per occurrence, so duplicate stubborn ids compound: two give 0.85 × 0.85 =
     * 0.7225.
     */
    private static final float STUBBORN_DRAIN_MULT = 0.85f;

    /** [traitId][skillIndex] — percent applied to skill gain (+ good, − bad). */
    private static final int[][] SKILL_PERCENT_BY_TRAIT = {
        /* 00 */ {  5,  5,  0,  0,  0, 10,  5 },
        /* 01 */ { 10,  5,-10, -5,  0,  0,  0 },
        /* 02 */ {  0, 10, 10,  0,  0, -5, -5 },
        /* 03 */ {  0,  0,  0, 10, -5,  5,  0 },
        /* 04 */ {-15,-15,-15,-15,-15,-15,-15 },
        /* 05 */ {  0,  5, 15,  0,  5,-10, -5 },
        /* 06 */ {  0,  0,  5, 10,  5,  0,-10 },
        /* 07 */ { 10,  5,-10,-10,  0,  0,  0 },
        /* 08 */ {  0,  0,  0,  0, 15,  5,  5 },
        /* 09 */ {  0,  0, -5,  0,-10, 10, 10 },
        /* 10 */ { -5,-10, -5,  0,  0,-10,-15 },
        /* 11 */ { 10, 15,  0, -5,  0,  0,  0 },
        /* 12 */ {  0,  0,-10, 10,  0, -5, -5 },
        /* 13 */ {  5,  5, 10,  5,  0,  5,  0 },
        /* 14 */ {-10,-10,-15,  0,  5,-10,-10 },
        /* 15 */ {  0,  0, 10,  5,  0,-10, -5 },
        /* 16 */ {  0,  0,-10,  0,  5, 15, 10 },
        /* 17 */ {  0,  0,  0,  0, 10, 10,  0 },
        /* 18 */ {  0,  0,  0,  5,-10, 10, 10 },
        /* 19 */ {  0,  5, 10,  0,  0,-10,-15 },
        /* 20 */ {  0,  0, -5,  0,  5, 15, 15 },
        /* 21 */ {  0,  5, 10, 10, -5,  0,-10 },
        /* 22 */ {  0,  0, -5,-10, 15, 10,  5 },
        /* 23 */ {  0, -5, 15, 15,  0,-15,-10 },
        /* 24 */ {  0,  0,-10,  0, 10,  5, 15 },
        /* 25 */ {  0,  5, 15,  0,  0,-10,-10 },
        /* 26 */ {  0,  0,  0,  5, 15,  5,  0 },
        /* 27 */ {  0,  0,  0,  0, -5,-15,-15 },
        /* 28 */ {  0,  0,  0,  0,  5, 10, 15 },
        /* 29 */ {  0,  0, -5,  0, -5,-10,-15 },
        /* 30 */ {  5, 10,  0,  0,  5,  5,  0 },
        /* 31 */ { 15,  0,  0, -5,  0,  0,  5 },
        /* 32 */ { -5, 15, 10,  0,  5,  0,  0 },
        /* 33 */ { 15, -5,  0,  0,  5,  0,  0 },
        /* 34 */ {  0,  0,  0, 10,  0, 15, 10 },
        /* 35 */ { 15,  0,  0,  0, 15,  0,  0 },
        /* 36 */ {  0, 10,  5, 15,  0,-10, -5 },
        /* 37 */ {  0, 10,  0,  0,  5, 10, 10 },
        /* 38 */ {  5, 15,  0,  0, 10,  5,  0 },
        /* 39 */ {  0,  0,  0, -5,  0, 15, 15 },
        /* 40 */ {  5,  5,  5,  5, 10,  5,  5 },
        /* 41 */ {  0,  0,  0,  5, 20, 10,  0 },
        /* 42 */ {  0,  5, 10, 10, 15,  0,  0 },
        /* 43 */ {  0,-10,  0, 15,  0, 10,  5 },
        /* 44 */ {  0,  0,  0,  0, 10, 10, 15 },
        /* 45 */ {  0,  0,  0,  0,  0,  0,  0 },
    };

    private ChaoTraitSkillModifiers() {}

    public static int getRawPercent(int traitId, int skillIndex) {
        // A bad trait or skill index reads as 0 rather than throwing.
        if (traitId < 0 || traitId >= SKILL_PERCENT_BY_TRAIT.length || skillIndex < 0 || skillIndex > 6) {
            return 0;
        }
        return SKILL_PERCENT_BY_TRAIT[traitId][skillIndex];
    }

    public static int getAdditivePercentSum(int[] traitIds, int skillIndex) {
        // Null traits or a bad skill give 0, which later means a 1.0 multiplier; out-of-range ids
        // are skipped and duplicate ids count again.
        if (traitIds == null || skillIndex < 0 || skillIndex > 6) {
            return 0;
        }
        int sum = 0;
        for (int id : traitIds) {
            if (id < 0 || id >= SKILL_PERCENT_BY_TRAIT.length) {
                continue;
            }
            sum += SKILL_PERCENT_BY_TRAIT[id][skillIndex];
        }
        return sum;
    }

    public static float getEffectiveXpMultiplier(int[] traitIds, int skillIndex) {
        int sum = getAdditivePercentSum(traitIds, skillIndex);
        // Traits 4 and 13 on skill 2 sum to −15 + 10 = −5, giving 0.95; traits 8 and 41 on skill 4
        // sum to 35, so 1.35 is clamped to 1.3.
        float mult = 1.0f + (sum / 100f);
        return class_3532.method_15363(mult, MIN_XP_MULT, MAX_XP_MULT);
    }

    /** Percent change vs baseline (e.g. +10%, -15%) for UI. */
    public static int getDisplayXpBonusPercent(int[] traitIds, int skillIndex) {
        float m = getEffectiveXpMultiplier(traitIds, skillIndex);
        // A clamped 1.3 shows as +30 even when the raw sum is 35.
        return Math.round((m - 1.0f) * 100f);
    }

    public static int adjustSkillXpGain(int rawAmount, int[] traitIds, int skillIndex) {
        // Non-positive amounts yield 0 rather than being scaled.
        if (rawAmount <= 0) {
            return 0;
        }
        float m = getEffectiveXpMultiplier(traitIds, skillIndex);
        // 20 raw XP at a multiplier of 1.3 gives 26.
        return Math.max(0, Math.round(rawAmount * m));
    }

    public static int adjustDrainAmount(int rawAmount, int[] traitIds) {
        // Unlike XP, non-positive amounts and null trait arrays pass through unchanged.
        if (rawAmount <= 0 || traitIds == null) {
            return rawAmount;
        }
        float mult = 1.0f;
        for (int id : traitIds) {
            if (id == STUBBORN_ID) {
                mult *= STUBBORN_DRAIN_MULT;
            }
        }
        // Raw 20 with one stubborn id gives 17; with none, the multiplier stays 1.0 and the amount
        // is returned as is.
        return Math.max(0, Math.round(rawAmount * mult));
    }
}
