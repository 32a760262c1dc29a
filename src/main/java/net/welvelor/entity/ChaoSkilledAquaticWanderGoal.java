/*
 * Drives long, steady swims for a Chao whose skill-0 level reaches the aquatic minimum. Starting
 * picks a random, mostly level unit direction and a cruise length. Each tick counts the timer
 * down, nudges the direction every 15–39 ticks, blends it into the current velocity and turns the
 * body to face it. Start and continue share the same blockers, so a cruise ends early if a build
 * job, carrying, sitting, riding, following or a failed method_5869 check appears.
 */
package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Aquatic wandering for submerged Chao with skill 0 (aquatic) at level 10 or
 * higher.
 *
 * <p>Runs <b>persistent directional cruises</b>: a random swim direction is
 * held for a while (50–169 ticks) with occasional small perturbations so
 * routes read as deliberate exploration rather than shallow shuffling. Swim
 * speed grows slightly with the skill level.
 */
public final class ChaoSkilledAquaticWanderGoal extends class_1352 {

    private final ChaoEntity chao;
    /**
     * Zero until a cruise starts; reset to zero when it stops.
     */
    private class_243 swimDir = class_243.field_1353;
    private int timer;
    private int perturbCooldown;

    public ChaoSkilledAquaticWanderGoal(ChaoEntity chao) {
        this.chao = chao;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (chao.getSkillLevel(0) < ChaoEntity.SWIM_SKILL_AQUATIC_MIN) return false;
        if (!chao.method_5869()) return false;
        if (chao.hasBuildJob() || chao.isCarriedOnPlayer() || chao.isSitting()
            || chao.method_5854() != null) return false;
        if (chao.isFollowing()) return false;
        // A 1-in-80 roll per check keeps cruises occasional.
        return chao.method_59922().method_43048(80) == 0;
    }

    @Override
    public boolean method_6266() {
        if (chao.getSkillLevel(0) < ChaoEntity.SWIM_SKILL_AQUATIC_MIN) return false;
        if (!chao.method_5869()) return false;
        if (chao.hasBuildJob() || chao.isCarriedOnPlayer() || chao.isSitting()
            || chao.method_5854() != null) return false;
        if (chao.isFollowing()) return false;
        return timer > 0;
    }

    @Override
    public void method_6269() {
        // 50 + nextInt(120) gives a cruise of 50 to 169 ticks.
        timer = 50 + chao.method_59922().method_43048(120);
        // Zero makes the first tick perturb at once, since the pre-decrement takes it to -1.
        perturbCooldown = 0;
        pickNewDirection();
    }

    @Override
    public void method_6270() {
        timer = 0;
        swimDir = class_243.field_1353;
    }

    @Override
    public void method_6268() {
        timer--;
        chao.method_5796(true);
        if (--perturbCooldown <= 0) {
            // The next nudge comes 15 to 39 ticks later.
            perturbCooldown = 15 + chao.method_59922().method_43048(25);
            double kick = 0.35;
            // The vertical kick is narrower than the horizontal one, so cruises stay fairly level.
            class_243 perturb = new class_243(
                (chao.method_59922().method_43058() - 0.5) * kick,
                (chao.method_59922().method_43058() - 0.5) * 0.25,
                (chao.method_59922().method_43058() - 0.5) * kick
            );
            class_243 nudged = swimDir.method_1019(perturb);
            // If the nudge nearly cancels the direction, normalizing is skipped and the old
            // direction kept.
            swimDir = nudged.method_1027() > 1.0E-8 ? nudged.method_1029() : swimDir;
        }
        if (swimDir.method_1027() < 1.0E-6) {
            pickNewDirection();
        }
        class_243 prior = chao.method_18798();
        // Level 10 gives 0.045 + 0.025 = 0.07; the 0.06 cap is reached at level 24, giving 0.105.
        double targetSpeed = 0.045 + Math.min(0.06, chao.getSkillLevel(0) * 0.0025);
        class_243 steering = swimDir.method_1021(targetSpeed);
        // Keeps 88% of the old velocity each tick; with nothing else acting, speed settles near
        // targetSpeed / 0.12, about 0.58 for 0.07.
        class_243 blended = prior.method_1021(0.88).method_1019(steering);
        chao.method_18799(blended);
        double horiz = Math.sqrt(swimDir.field_1352 * swimDir.field_1352 + swimDir.field_1350 * swimDir.field_1350);
        float pitch = (float) (-class_3532.method_15349(swimDir.field_1351, horiz) * (180.0F / (float) Math.PI));
        float yaw = (float) (class_3532.method_15349(swimDir.field_1350, swimDir.field_1352) * (180.0F / (float) Math.PI)) - 90.0F;
        chao.method_36456(yaw);
        chao.method_5636(yaw);
        chao.method_5847(yaw);
        chao.method_36457(pitch);
    }

    private void pickNewDirection() {
        for (int i = 0; i < 6; i++) {
            // The vertical part is scaled by 0.55 for flatter routes; up to six tries avoid a
            // near-zero vector.
            class_243 candidate = new class_243(
                chao.method_59922().method_43058() - 0.5,
                (chao.method_59922().method_43058() - 0.5) * 0.55,
                chao.method_59922().method_43058() - 0.5
            );
            if (candidate.method_1027() > 1.0E-8) {
                swimDir = candidate.method_1029();
                return;
            }
        }
        // Fixed fallback, used only if all six tries came out near zero.
        swimDir = new class_243(0.0, 0.1, 0.01).method_1029();
    }
}
