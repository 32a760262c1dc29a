/*
 * Gives a Chao short, randomized idle behaviours chosen from the quirks its trait ids map to. On
 * each start check while the Chao is free to act, it first counts down a cooldown, then rolls a
 * 1-in-300 chance. It then picks one quirk from the traits that are eligible under the current
 * world conditions and stores it in active. The start hook sets a random duration in activeTicks
 * and issues a one-off navigation, look or particle action. The tick hook counts that duration
 * down and repeats per-tick actions for hopping, fidgeting, staring up and spinning; the stop hook
 * clears this state and resets the full cooldown.
 */
package net.welvelor.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.welvelor.registry.ModEntities;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Passive personality quirks driven by a Chao's traits (investigating, hopping, retreating, staring up, etc.).
 * Only runs when the Chao is free to act.
 */
public class ChaoTraitQuirkGoal extends class_1352 {

    /* -----------------------------------------------------------------------
       Trait IDs whose quirks are environment-gated
    ----------------------------------------------------------------------- */
    private static final int SLEEPY           = 14;
    /**
     * Trait ids given world-dependent rules in isTraitEligibleNow; every other id is eligible at
     * any time.
     */
    private static final int RAIN_LOVER       = 33;
    private static final int STORMHEART       = 36;
    private static final int MOONLIT          = 37;
    private static final int STAR_KISSED      = 38;

    /* -----------------------------------------------------------------------
       Timing constants (in ticks — 20 ticks = 1 second)
    ----------------------------------------------------------------------- */
    /** Radius to search for nearby Chao for social/group quirks. */
    private static final double SOCIAL_SEARCH_RANGE   = 10.0;
    /** Radius to search for nearby items for INSPECT_ITEM quirk. */
    private static final double ITEM_SEARCH_RANGE     = 6.0;
    /** Radius to detect player for RETREAT quirk. */
    private static final double RETREAT_TRIGGER_RANGE = 6.0;
    /** How far from player to retreat. */
    private static final double RETREAT_DISTANCE      = 4.0;
    /** Ticks to wait after a quirk before possibly triggering again. */
    private static final int    QUIRK_COOLDOWN_TICKS  = 3600;
    /** How many ticks to wait before re-evaluating eligibility when no trait is eligible. */
    private static final int    RECHECK_TICKS         = 200;
    /** Chance (1 in N per eligible tick check) to begin a quirk when coming off cooldown. */
    private static final int    TRIGGER_CHANCE_DENOM  = 300;

    /* -----------------------------------------------------------------------
       Quirk definitions
    ----------------------------------------------------------------------- */
    private enum QuirkType {
        /** Look at and walk to a random nearby block. */
        INVESTIGATE,
        /** Stop moving and stand idle. */
        NAP,
        /** Walk toward the nearest other Chao. */
        SEEK_COMPANY,
        /** Random short hops in place or small random jumps. */
        HOP,
        /** Walk away from a nearby player. */
        RETREAT,
        /** Small random steps within a 2-block radius. */
        FIDGET,
        /** Look upward and stand still. */
        STARE_UP,
        /** Particle sparkles while still. */
        SPARKLE,
        /** Walk toward nearest dropped item. */
        INSPECT_ITEM,
        /** Spin on the spot. */
        SPIN,
    }

    /** Quirk per trait id — sampled randomly from the eligible ones. */
    private static final QuirkType[] QUIRK_FOR_TRAIT = {
        /* 00 */ QuirkType.INVESTIGATE,
        /* 01 */ QuirkType.RETREAT,
        /* 02 */ QuirkType.HOP,
        /* 03 */ QuirkType.INSPECT_ITEM,
        /* 04 */ QuirkType.NAP,
        /* 05 */ QuirkType.HOP,
        /* 06 */ QuirkType.HOP,
        /* 07 */ QuirkType.RETREAT,
        /* 08 */ QuirkType.SEEK_COMPANY,
        /* 09 */ QuirkType.RETREAT,
        /* 10 */ QuirkType.FIDGET,
        /* 11 */ QuirkType.SPIN,
        /* 12 */ QuirkType.NAP,
        /* 13 */ QuirkType.HOP,
        /* 14 */ QuirkType.NAP,
        /* 15 */ QuirkType.FIDGET,
        /* 16 */ QuirkType.RETREAT,
        /* 17 */ QuirkType.SEEK_COMPANY,
        /* 18 */ QuirkType.INVESTIGATE,
        /* 19 */ QuirkType.INSPECT_ITEM,
        /* 20 */ QuirkType.RETREAT,
        /* 21 */ QuirkType.HOP,
        /* 22 */ QuirkType.SEEK_COMPANY,
        /* 23 */ QuirkType.HOP,
        /* 24 */ QuirkType.NAP,
        /* 25 */ QuirkType.FIDGET,
        /* 26 */ QuirkType.SEEK_COMPANY,
        /* 27 */ QuirkType.FIDGET,
        /* 28 */ QuirkType.SPIN,
        /* 29 */ QuirkType.FIDGET,
        /* 30 */ QuirkType.SPARKLE,
        /* 31 */ QuirkType.SPARKLE,
        /* 32 */ QuirkType.STARE_UP,
        /* 33 */ QuirkType.HOP,
        /* 34 */ QuirkType.SPARKLE,
        /* 35 */ QuirkType.INVESTIGATE,
        /* 36 */ QuirkType.HOP,
        /* 37 */ QuirkType.STARE_UP,
        /* 38 */ QuirkType.STARE_UP,
        /* 39 */ QuirkType.STARE_UP,
        /* 40 */ QuirkType.NAP,
        /* 41 */ QuirkType.SEEK_COMPANY,
        /* 42 */ QuirkType.SPARKLE,
        /* 43 */ QuirkType.RETREAT,
        /* 44 */ QuirkType.SPARKLE,
    };

    /* -----------------------------------------------------------------------
       Fields
    ----------------------------------------------------------------------- */
    private final ChaoEntity chao;
    /**
     * Ticks left before a quirk can be rolled; it is only counted down by the start check while
     * the Chao is free to act, so time spent busy does not shorten it.
     */
    private int cooldown;
    /**
     * Remaining duration of the running quirk; the goal keeps running only while this is above
     * zero.
     */
    private int activeTicks;
    /**
     * Quirk chosen by the start check and read by the start and tick hooks; null when no quirk is
     * running.
     */
    @Nullable
    private QuirkType active;

    public ChaoTraitQuirkGoal(ChaoEntity chao) {
        this.chao = chao;
        this.cooldown = QUIRK_COOLDOWN_TICKS; // Don't trigger immediately on spawn
        // Declares the two control kinds this goal uses, passed as an EnumSet of the base class's
        // control constants.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /* -----------------------------------------------------------------------
       Goal start check
    ----------------------------------------------------------------------- */
    @Override
    public boolean method_6264() {
        // A busy Chao neither rolls nor counts down the cooldown.
        if (!isFreeToAct()) return false;
        // With the initial 3600-tick cooldown, the Chao must pass 3600 free checks here before any
        // roll can happen.
        if (cooldown > 0) { cooldown--; return false; }
        // Only trigger a quirk roll on some ticks to avoid running every tick
        if (chao.method_59922().method_43048(TRIGGER_CHANCE_DENOM) != 0) return false;

        // If no trait is eligible, only a 200-tick wait follows instead of the full cooldown, so a
        // night-only trait gets rechecked soon after conditions change.
        QuirkType picked = pickQuirk(chao.getTraitIds());
        if (picked == null) { cooldown = RECHECK_TICKS; return false; }
        active = picked;
        return true;
    }

    @Nullable
    private QuirkType pickQuirk(int[] traits) {
        // Duplicate quirks stay in the list, so a quirk shared by several traits is proportionally
        // likelier: traits 2, 5 and 11 give HOP, HOP, SPIN, so HOP is picked two times in three.
        List<QuirkType> options = new ArrayList<>();
        for (int id : traits) {
            // Ids outside the table, such as 45 and above, add nothing rather than throwing.
            if (id < 0 || id >= QUIRK_FOR_TRAIT.length) continue;
            if (isTraitEligibleNow(id)) options.add(QUIRK_FOR_TRAIT[id]);
        }
        if (options.isEmpty()) return null;
        return options.get(chao.method_59922().method_43048(options.size()));
    }

    /** Some quirks are environment-gated (needs rain, thunder, day, night). */
    private boolean isTraitEligibleNow(int traitId) {
        // Only these case lines consult the world; any other id, including one with no table
        // entry, counts as eligible.
        return switch (traitId) {
            case SLEEPY              -> chao.method_37908().method_8530(); // day only
            case RAIN_LOVER          -> chao.method_37908().method_8419();
            case STORMHEART          -> chao.method_37908().method_8546();
            case MOONLIT, STAR_KISSED -> chao.method_37908().method_23886(); // night only
            default                  -> true;
        };
    }

    /** True when the Chao isn't doing a builder job, carried on the player, etc. */
    private boolean isFreeToAct() {
        // Every condition must hold: build work, waiting for a build anchor, sitting, following,
        // method_5854 returning something, being carried or sleeping each block both starting and
        // continuing a quirk.
        return !chao.hasBuildJob()
            && !chao.isAwaitingBuildAnchor()
            && !chao.isSitting()
            && !chao.isFollowing()
            && chao.method_5854() == null
            && !chao.isCarriedOnPlayer()
            && !chao.isSleepingVisually();
    }

    @Override
    public boolean method_6266() {
        // Ends the quirk as soon as the Chao becomes busy or its duration runs out.
        return isFreeToAct() && activeTicks > 0;
    }

    /* -----------------------------------------------------------------------
       Execution
    ----------------------------------------------------------------------- */
    @Override
    public void method_6269() {
        if (active == null) return;
        // Durations are in ticks: HOP is 60 plus a random 0–59, so 60–119 ticks, while RETREAT
        // lasts only 20–39.
        activeTicks = switch (active) {
            case INVESTIGATE                     -> 40 + chao.method_59922().method_43048(40);
            case HOP                             -> 60 + chao.method_59922().method_43048(60);
            case FIDGET                          -> 60 + chao.method_59922().method_43048(60);
            case RETREAT                         -> 20 + chao.method_59922().method_43048(20);
            case STARE_UP, SPARKLE, NAP, SEEK_COMPANY -> 60 + chao.method_59922().method_43048(60);
            case INSPECT_ITEM                    -> 40 + chao.method_59922().method_43048(40);
            case SPIN                            -> 40 + chao.method_59922().method_43048(20);
        };
        switch (active) {
            case INVESTIGATE -> {
                // INVESTIGATE both looks at and walks to the block centre; with no candidate
                // block, the Chao just idles for the duration.
                class_2338 target = findNearbyInvestigateBlock();
                if (target != null) {
                    chao.method_5988().method_20248(
                        target.method_10263() + 0.5,
                        target.method_10264() + 0.5,
                        target.method_10260() + 0.5);
                    chao.method_5942().method_6337(
                        target.method_10263() + 0.5,
                        target.method_10264(),
                        target.method_10260() + 0.5, 0.8);
                }
            }
            // These quirks stop any current path, so their per-tick actions happen in place.
            case NAP, HOP, FIDGET, SPIN -> {
                chao.method_5942().method_6340();
            }
            case SEEK_COMPANY -> {
                ChaoEntity nearest = findNearestOtherChao();
                if (nearest != null) {
                    // The path toward the other Chao is issued once; the target is not re-chosen
                    // during the quirk.
                    chao.method_5942().method_6335(nearest, 0.8);
                }
            }
            case RETREAT -> {
                // The player must be within 6 blocks; with none in range, or no usable direction,
                // the retreat does nothing for its duration.
                class_1657 nearest = chao.method_37908().method_18460(chao, RETREAT_TRIGGER_RANGE);
                if (nearest != null) {
                    class_243 away = retreatTarget(nearest);
                    if (away != null) {
                        chao.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, 0.8);
                    }
                }
            }
            case STARE_UP -> {
                class_243 pos = chao.method_19538();
                // Looks at a point 10 blocks straight above; the tick hook repeats this so the
                // gaze stays up while the Chao moves.
                chao.method_5988().method_20248(pos.field_1352, pos.field_1351 + 10.0, pos.field_1350);
                chao.method_5942().method_6340();
            }
            case SPARKLE -> {
                chao.method_5942().method_6340();
                // Particles are spawned only once, at the start of the quirk.
                spawnSparkle();
            }
            case INSPECT_ITEM -> {
                class_1542 item = findNearbyItem();
                if (item != null) {
                    chao.method_5988().method_35111(item);
                    chao.method_5942().method_6335(item, 0.8);
                }
            }
        }
    }

    @Override
    public void method_6270() {
        // Because this runs on any end, including an interruption when the Chao becomes busy,
        // every quirk is followed by a full 3600-tick cooldown and stopped navigation.
        active = null;
        activeTicks = 0;
        cooldown = QUIRK_COOLDOWN_TICKS;
        chao.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        // Decrementing before the per-tick switch means the final tick sees 0.
        if (activeTicks <= 0 || active == null) return;
        activeTicks--;

        // Per-tick quirk-specific behavior
        switch (active) {
            case HOP -> {
                // Fires on each multiple of 20 remaining, including 0: a 75-tick HOP hops at 60,
                // 40, 20 and 0, four times in all.
                if (activeTicks % 20 == 0) {
                    doHop();
                }
            }
            case FIDGET -> {
                if (activeTicks % 20 == 0) {
                    doFidgetStep();
                }
            }
            case STARE_UP -> {
                class_243 pos = chao.method_19538();
                chao.method_5988().method_20248(pos.field_1352, pos.field_1351 + 10.0, pos.field_1350);
            }
            case SPIN -> {
                // Turns 6 degrees per tick and copies the yaw to the other two rotation setters; a
                // 40–59 tick spin covers 240–354 degrees.
                float yaw = chao.method_36454() + 6.0f;
                chao.method_36456(yaw);
                chao.method_5636(yaw);
                chao.method_5847(yaw);
            }
            default -> {}
        }
    }

    /* -----------------------------------------------------------------------
       Quirk helpers
    ----------------------------------------------------------------------- */
    private void doHop() {
        if (!chao.method_24828()) return; // already airborne
        // Random horizontal direction; the Chao is pushed 0.08 sideways along it and 0.22 upward
        // through method_18800.
        double angle = chao.method_59922().method_43058() * Math.PI * 2.0;
        chao.method_18800(Math.cos(angle) * 0.08, 0.22, Math.sin(angle) * 0.08);
    }

    private void doFidgetStep() {
        class_2338 origin = chao.method_24515();
        // Offsets of −2 to 2 on each horizontal axis, so a step may target the Chao's current
        // block.
        int dx = chao.method_59922().method_43048(5) - 2;
        int dz = chao.method_59922().method_43048(5) - 2;
        class_2338 target = origin.method_10069(dx, 0, dz);
        chao.method_5942().method_6337(
            target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 0.6);
    }

    @Nullable
    private class_243 retreatTarget(class_1657 player) {
        // The direction runs from the player to the Chao and is scaled to 4 blocks: a Chao 3 east
        // and 4 south of the player (length 5) targets 2.4 east and 3.2 south of itself. The
        // length check avoids dividing by zero when both share a spot.
        class_243 away = chao.method_19538().method_1020(player.method_19538());
        double len = away.method_1033();
        if (len < 0.001) return null;
        class_243 dir = away.method_1021(1.0 / len);
        return chao.method_19538().method_1019(dir.method_1021(RETREAT_DISTANCE));
    }

    private void spawnSparkle() {
        // Particles are sent only from the server-side world; anywhere else nothing happens.
        if (chao.method_37908() instanceof class_3218 sw) {
            sw.method_14199(
                class_2398.field_11207,
                chao.method_23317(), chao.method_23318() + chao.method_17682() * 0.6, chao.method_23321(),
                8, 0.25, 0.3, 0.25, 0.01);
        }
    }

    @Nullable
    private class_2338 findNearbyInvestigateBlock() {
        // Simple search: find a solid block within 4 blocks horizontally whose top is clear.
        class_1937 world = chao.method_37908();
        class_2338 origin = chao.method_24515();
        List<class_2338> candidates = new ArrayList<>();
        // Scans a 9×9 area minus the centre column across three heights, up to 240 positions,
        // keeping non-air blocks with air above; one is then picked at random.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                if (dx == 0 && dz == 0) continue;
                for (int dy = -1; dy <= 1; dy++) {
                    class_2338 p = origin.method_10069(dx, dy, dz);
                    if (!world.method_8320(p).method_26215() && world.method_8320(p.method_10084()).method_26215()) {
                        candidates.add(p);
                    }
                }
            }
        }
        if (candidates.isEmpty()) return null;
        return candidates.get(chao.method_59922().method_43048(candidates.size()));
    }

    @Nullable
    private class_1542 findNearbyItem() {
        class_1937 world = chao.method_37908();
        List<class_1542> items = world.method_8390(class_1542.class,
            chao.method_5829().method_1014(ITEM_SEARCH_RANGE),
            e -> true);
        if (items.isEmpty()) return null;
        // Sorted by squared distance to the Chao, so the nearest item comes first; any item in the
        // expanded box qualifies.
        items.sort(Comparator.comparingDouble(chao::method_5858));
        return items.get(0);
    }

    @Nullable
    private ChaoEntity findNearestOtherChao() {
        if (chao.method_37908() instanceof class_3218 sw) {
            // Excludes the Chao itself and dead ones; off the server world, the method returns
            // null.
            List<ChaoEntity> nearby = sw.method_18023(ModEntities.CHAO,
                chao.method_5829().method_1014(SOCIAL_SEARCH_RANGE),
                e -> e != chao && e.method_5805());
            if (nearby.isEmpty()) return null;
            nearby.sort(Comparator.comparingDouble(chao::method_5858));
            return nearby.get(0);
        }
        return null;
    }
}
