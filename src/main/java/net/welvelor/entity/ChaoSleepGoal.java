package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2742;

/**
 * Auto-goal that puts free-roaming Chao to sleep at night when it isn't
 * raining. Looks for an unoccupied bed head within {@link #BED_SEARCH_RADIUS}
 * blocks, pathfinds to it and sleeps there; with no free bed in range the Chao
 * rests on the ground where it stands. A long enough sleep that ends with a
 * natural sunrise grants the Well Rested buff.
 *
 * <p>Does not take control from a Chao that is following, sitting, on a build
 * job, awaiting a build anchor, riding something, carried on a player, or has
 * sleep suppressed.
 */
public class ChaoSleepGoal extends class_1352 {

    private final ChaoEntity chao;

    /** Max block distance searched for the candidate bed in each horizontal direction. */
    private static final int BED_SEARCH_RADIUS = 10;

    private static final double MOVE_SPEED = 1.0;
    /**
     * Squared distance: within about 1.7 blocks of the bed counts as arrived.
     */
    private static final double BED_ARRIVE_DIST_SQ = 3.0;
    /** Ticks before the goal may start again after it stopped. */
    private static final int RECHECK_TICKS = 100;
    /**
     * Minimum sleep ticks (3000 ticks ≈ 150 seconds) before sleep counts as "full" for the
     * Well Rested buff — see {@link ChaoEntity#grantWellRestedBuff}.
     */
    private static final long MIN_SLEEP_TICKS_FOR_BUFF = 3_000L;

    private class_2338 bedPos;
    private int searchCooldown;
    private int repathCooldown;
    /**
     * World tick at which the Chao started sleeping (on its bed or on the ground), or {@code -1}
     * if it hasn't fallen asleep yet. See {@link #method_6270()}'s Well Rested handling.
     */
    private long sleepStartTick = -1L;

    public ChaoSleepGoal(ChaoEntity chao) {
        this.chao = chao;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!isFreeToAct()) return false;
        class_1937 world = chao.method_37908();
        if (world.method_8530() || world.method_8419()) return false;
        // The cooldown only counts down on polls that reach this point, so it runs out only during
        // dry nights while the Chao is free.
        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        return true;
    }

    @Override
    public boolean method_6266() {
        if (!isFreeToAct()) return false;
        class_1937 world = chao.method_37908();
        // A rainy night isn't sleepable — wake the Chao.
        if (world.method_8530() || world.method_8419()) return false;
        // Ground rest has no bed to lose and lasts until daybreak, rain or a busy state.
        if (bedPos == null) return true;
        class_2680 state = world.method_8320(bedPos);
        // Ends the goal if the bed block is broken or replaced.
        return state.method_26204() instanceof class_2244;
    }

    private boolean isFreeToAct() {
        return !chao.hasBuildJob()
            && !chao.isAwaitingBuildAnchor()
            && !chao.isSitting()
            && !chao.isFollowing()
            && chao.method_5854() == null
            // Carried chao stay on the player's back instead of wandering off to bed.
            && !chao.isCarriedOnPlayer()
            // Sleep suppressed — don't send the Chao to (or keep it in) a bed.
            && !chao.isSleepSuppressed();
    }

    @Override
    public void method_6269() {
        repathCooldown = 0;
        sleepStartTick = -1L;
        // The bed is chosen once per start; after that, only whether a bed block still stands
        // there is checked.
        bedPos = findNearbyBed();
        if (bedPos == null) {
            // No free bed in range — rest on the ground in place. No pathing
            // needed; the sleep timer starts right away.
            chao.method_5942().method_6340();
            chao.setGroundResting(true);
            sleepStartTick = chao.method_37908().method_8510();
        }
        // If a bed was found, tick() paths there and starts the timer
        // only once the Chao is asleep on it.
    }

    @Override
    public void method_6270() {
        if (chao.isSleepingVisually()) {
            // Only credit the Well Rested buff when this Chao slept long enough
            // and woke at a natural sunrise — rain waking it gives no credit.
            // sleepStartTick stays -1 until the Chao actually falls asleep.
            class_1937 world = chao.method_37908();
            boolean naturalWakeSunrise = world.method_8530() && !world.method_8419();
            // Example: sleep that starts at world tick 13000 earns the buff only if the goal stops
            // at a dry daybreak at tick 16000 or later.
            if (naturalWakeSunrise
                && sleepStartTick >= 0
                && world.method_8510() - sleepStartTick >= MIN_SLEEP_TICKS_FOR_BUFF) {
                chao.grantWellRestedBuff();
            }
        }
        if (chao.method_6113()) chao.method_18400();
        chao.setGroundResting(false);
        bedPos = null;
        sleepStartTick = -1L;
        // Without this backoff, a Chao that lost its bed could restart on the next poll and pick a
        // bed again at once.
        searchCooldown = RECHECK_TICKS;
        chao.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        // Ground rest or already asleep: nothing to move toward.
        if (bedPos == null || chao.method_6113()) return;

        // Lying down is only attempted inside arrival range; pathing alone never starts sleep.
        if (chao.method_24515().method_10262(bedPos) <= BED_ARRIVE_DIST_SQ) {
            chao.method_5942().method_6340();
            // Lie down on the bed and start the sleep timer.
            chao.method_18403(bedPos);
            // The timer starts at lie-down, so walking time never counts toward the buff.
            sleepStartTick = chao.method_37908().method_8510();
            return;
        }

        if (repathCooldown > 0) {
            repathCooldown--;
            return;
        }

        // Re-path toward the bed whenever navigation has gone idle.
        var nav = chao.method_5942();
        // Re-paths only when navigation is idle, and at most once every 21 ticks, so a path in
        // progress is not restarted.
        if (nav.method_6357()) {
            nav.method_6337(bedPos.method_10263() + 0.5, bedPos.method_10264(), bedPos.method_10260() + 0.5, MOVE_SPEED);
            repathCooldown = 20;
        }
    }

    /** Nearest unoccupied bed head within {@link #BED_SEARCH_RADIUS} of the Chao, or {@code null}. */
    private class_2338 findNearbyBed() {
        class_1937 world = chao.method_37908();
        class_2338 origin = chao.method_24515();
        class_2338 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        // Scans 21 × 21 × 5 = 2205 positions, once per goal start.
        for (int dx = -BED_SEARCH_RADIUS; dx <= BED_SEARCH_RADIUS; dx++) {
            for (int dz = -BED_SEARCH_RADIUS; dz <= BED_SEARCH_RADIUS; dz++) {
                // Only a small vertical range is searched.
                for (int dy = -2; dy <= 2; dy++) {
                    class_2338 cand = origin.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(cand);
                    if (!(state.method_26204() instanceof class_2244)) continue;
                    if (state.method_11654(class_2244.field_9967) != class_2742.field_12560) continue;
                    if (state.method_11654(class_2244.field_9968)) continue;
                    double d = cand.method_10262(origin);
                    // A strict comparison keeps the first of equally near beds in scan order.
                    if (d < nearestDist) {
                        nearestDist = d;
                        nearest = cand;
                    }
                }
            }
        }
        return nearest;
    }
}
