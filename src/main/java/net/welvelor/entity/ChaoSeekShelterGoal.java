package net.welvelor.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Goal that pulls a free-roaming Chao that is being rained on toward the
 * nearest spot out of the rain (solid floor, open air with headroom), then
 * lets it wander between such spots near that anchor.
 *
 * <p>The goal ends once it stops raining or the Chao is no longer exposed to
 * the rain.
 */
public class ChaoSeekShelterGoal extends class_1352 {

    private final ChaoEntity chao;

    /** Horizontal search radius for a shelter block around the Chao's current position. */
    private static final int SEARCH_RADIUS = 10;
    /** Radius around the anchor shelter used for wander targets — tighter than the seek radius. */
    private static final int WANDER_RADIUS = 4;
    /** Minimum open air blocks directly above a shelter spot. */
    private static final int MIN_HEADROOM = 2;
    private static final double MOVE_SPEED = 1.0;
    /**
     * Compared against squared block distances, so 4.0 means anything within 2 blocks of the
     * target counts as arrived.
     */
    private static final double ARRIVE_DIST_SQ = 4.0;
    /** Ticks to wait before searching again after no shelter was found. */
    private static final int RECHECK_TICKS = 100;
    /** Ticks between self-paced wander-target picks once the Chao has arrived at a shelter spot. */
    private static final int WANDER_INTERVAL_TICKS = 100;
    /** Consecutive re-path failures before the anchor is dropped and re-acquired fresh. */
    private static final int MAX_STUCK_ATTEMPTS = 5;

    /**
     * The anchor is the spot found by the seek search; the target is where the Chao is headed now,
     * either the anchor or a wander spot near it. A null anchor ends the goal.
     */
    private class_2338 shelterAnchor;
    private class_2338 shelterTarget;
    private int searchCooldown;
    private int repathCooldown;
    private int wanderCooldown;
    private int stuckAttempts;

    public ChaoSeekShelterGoal(ChaoEntity chao) {
        this.chao = chao;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!isFreeToAct()) return false;
        class_1937 world = chao.method_37908();
        // Only act while rain is actually falling on the Chao.
        if (!world.method_8520(chao.method_24515())) return false;
        // The cooldown only counts down on polls that pass the checks above, so a busy or dry Chao
        // keeps the rest of its wait.
        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        // One search checks 21 × 21 columns at 5 heights, 2205 positions; a miss backs off for
        // RECHECK_TICKS polls.
        shelterAnchor = findNearestShelter(chao.method_24515(), SEARCH_RADIUS);
        if (shelterAnchor == null) {
            searchCooldown = RECHECK_TICKS;
            return false;
        }
        shelterTarget = shelterAnchor;
        return true;
    }

    @Override
    public boolean method_6266() {
        // A null anchor here means the stuck retry found nothing, which ends the goal.
        if (!isFreeToAct() || shelterAnchor == null) return false;
        class_1937 world = chao.method_37908();
        // Keep going while it rains and the Chao is still exposed to it.
        return world.method_8419() && world.method_8520(chao.method_24515());
    }

    private boolean isFreeToAct() {
        return !chao.hasBuildJob()
            && !chao.isAwaitingBuildAnchor()
            && !chao.isSitting()
            && !chao.isFollowing()
            && chao.method_5854() == null
            // Carried chao come along for the ride — only an undisturbed chao
            // goes looking for shelter on its own.
            && !chao.isCarriedOnPlayer();
    }

    @Override
    public void method_6269() {
        repathCooldown = 0;
        // Counts only ticks spent at the target, so the first wander pick comes 100 ticks after
        // arrival.
        wanderCooldown = WANDER_INTERVAL_TICKS;
        stuckAttempts = 0;
        // Head straight for the anchor shelter first — wandering starts only once it's reached.
        moveTo(shelterTarget);
    }

    @Override
    public void method_6270() {
        shelterAnchor = null;
        shelterTarget = null;
        chao.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (shelterAnchor == null) return;

        // Measured against the current target, not the anchor, so each wander spot has to be
        // reached before the next is picked.
        boolean atTarget = chao.method_24515().method_10262(shelterTarget) <= ARRIVE_DIST_SQ;

        if (atTarget) {
            stuckAttempts = 0;
            // Arrived — self-paced, low-frequency wander within reach of the anchor shelter.
            if (--wanderCooldown > 0) return;
            wanderCooldown = WANDER_INTERVAL_TICKS;

            class_2338 newTarget = pickWanderShelterSpot();
            if (newTarget != null) {
                shelterTarget = newTarget;
                moveTo(shelterTarget);
            }
            return;
        }

        // Far from the target — re-path periodically if the initial/ongoing path got stuck.
        if (repathCooldown > 0) {
            repathCooldown--;
            return;
        }
        var nav = chao.method_5942();
        // Only an idle navigator counts as stuck. With the 20-tick pause after each re-path, the
        // sixth idle check, about 126 ticks in, drops the anchor and searches again from where the
        // Chao now stands.
        if (nav.method_6357()) {
            stuckAttempts++;
            if (stuckAttempts > MAX_STUCK_ATTEMPTS) {
                stuckAttempts = 0;
                class_2338 retry = findNearestShelter(chao.method_24515(), SEARCH_RADIUS);
                if (retry == null) {
                    // No shelter from here: clearing the anchor makes tick return early and the
                    // next continue check end the goal.
                    shelterAnchor = null;
                    nav.method_6340();
                    return;
                }
                shelterAnchor = retry;
                shelterTarget = retry;
            }
            moveTo(shelterTarget);
            repathCooldown = 20;
        }
    }

    /**
     * The +0.5 offsets aim at the block's center rather than its corner.
     */
    private void moveTo(class_2338 pos) {
        // pos is the open air spot directly above a solid floor block.
        chao.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, MOVE_SPEED);
    }

    /** Nearest shelter spot by distance from {@code origin}, or {@code null} if none. */
    @Nullable
    private class_2338 findNearestShelter(class_2338 origin, int radius) {
        class_2338 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (class_2338 cand : collectShelterCandidates(origin, radius)) {
            // Ties keep the first spot found in scan order, because the comparison is strict.
            double d = cand.method_10262(origin);
            if (d < nearestDist) {
                nearestDist = d;
                nearest = cand;
            }
        }
        return nearest;
    }

    /** Uniform-random pick among shelter candidates within {@link #WANDER_RADIUS} of the anchor, or {@code null} if none. */
    @Nullable
    private class_2338 pickWanderShelterSpot() {
        // Searched around the anchor, not the Chao, so wander spots stay within 4 blocks
        // horizontally of the anchor: a 9 × 9 × 5 = 405-position scan.
        List<class_2338> local = collectShelterCandidates(shelterAnchor, WANDER_RADIUS);
        // Skip spots right next to the current target so the Chao actually moves.
        local.removeIf(pos -> pos.method_10262(shelterTarget) < ARRIVE_DIST_SQ);
        if (local.isEmpty()) return null;
        return local.get(chao.method_59922().method_43048(local.size()));
    }

    /** Shelter spots (solid floor below, open air out of the rain at the spot itself) within {@code radius} of {@code origin}. */
    private List<class_2338> collectShelterCandidates(class_2338 origin, int radius) {
        class_1937 world = chao.method_37908();
        List<class_2338> candidates = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Heights run from one below to three above the origin, so steps and slopes near
                // the Chao are covered.
                for (int dy = -1; dy <= 3; dy++) {
                    class_2338 cand = origin.method_10069(dx, dy, dz);
                    // Out of the rain, open air at the spot, solid floor below and enough headroom.
                    if (!world.method_8520(cand)
                        && world.method_8320(cand).method_26215()
                        && world.method_8320(cand.method_10074()).method_26212(world, cand.method_10074())
                        && hasHeadroom(cand)) {
                        candidates.add(cand);
                    }
                }
            }
        }
        return candidates;
    }

    /** True when every block from {@code pos+1} up to {@code pos+MIN_HEADROOM} above it is air. */
    private boolean hasHeadroom(class_2338 pos) {
        class_1937 world = chao.method_37908();
        for (int i = 1; i <= MIN_HEADROOM; i++) {
            if (!world.method_8320(pos.method_10086(i)).method_26215()) return false;
        }
        return true;
    }
}
