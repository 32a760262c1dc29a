package net.welvelor.entity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.welvelor.data.ChaoLineageData;
import net.welvelor.registry.ModEntities;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * Auto-goal that makes free-roaming Chao walk toward a nearby idle Chao,
 * stand briefly near it while emitting a periodic particle trickle, and
 * register the play once per session.
 *
 * <p>Prefers a partner that is related to this Chao according to
 * {@link ChaoLineageData}, and falls back to the nearest idle Chao in range
 * when no related one is nearby.
 */
public class ChaoSocializeGoal extends class_1352 {

    /** Radius to look for a potential socialize partner, in blocks. */
    private static final double SEARCH_RANGE = 6.0;
    /** Squared distance within which the Chao stands "close enough" to start playing. */
    private static final double PLAY_RANGE_SQ = 4.0;
    /** Ticks spent standing near the partner per play session. */
    private static final int PLAY_DURATION_TICKS = 40;
    /** Ticks between server-side particle trickles during a play session. */
    private static final int PARTICLE_INTERVAL_TICKS = 15;
    /** Cooldown after a play session ends, in ticks. */
    private static final int COOLDOWN_TICKS = 2400;
    /** Ticks between searches when no partner was found last time. */
    private static final int RECHECK_TICKS = 60;

    private final ChaoEntity chao;
    private ChaoEntity partner;
    private int activeTicks;
    /** Ticks left until the next partner search. */
    private int cooldown;
    /** Whether this session has already registered its play. */
    private boolean rewarded;

    public ChaoSocializeGoal(ChaoEntity chao) {
        this.chao = chao;
        // Small initial randomization so a group doesn't all play at once.
        this.cooldown = 1200 + chao.method_59922().method_43048(1200);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!isFreeToAct()) return false;
        // Respect cooldown — skip the candidate scan while a cooldown is running.
        if (cooldown > 0) { cooldown--; return false; }
        // Head-turn handled in tick(); here we just pick a target.
        ChaoEntity cand = findNearbyPlayableChao();
        if (cand == null) { cooldown = RECHECK_TICKS; return false; }
        partner = cand;
        return true;
    }

    @Override
    public boolean method_6266() {
        return isFreeToAct() && partner != null && partner.method_5805() && activeTicks > 0;
    }

    private boolean isFreeToAct() {
        return !chao.hasBuildJob()
            && !chao.isAwaitingBuildAnchor()
            && !chao.isSitting()
            && !chao.isFollowing()
            && chao.method_5854() == null
            // Carried chao ride the player's back instead of socializing.
            && !chao.isCarriedOnPlayer()
            && !chao.method_6113();
    }

    @Override
    public void method_6269() {
        activeTicks = PLAY_DURATION_TICKS;
        rewarded = false;
    }

    @Override
    public void method_6270() {
        partner = null;
        activeTicks = 0;
        cooldown = COOLDOWN_TICKS;
        chao.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (partner == null) return;
        double dsq = chao.method_5858(partner);
        chao.method_5988().method_6226(partner, 10f, chao.method_5978());
        if (dsq > PLAY_RANGE_SQ) {
            // Still walking toward partner.
            if (chao.method_5942().method_6357()) {
                chao.method_5942().method_6335(partner, 0.8);
            }
            return;
        }
        // Close enough — stand still while the play timer ticks.
        chao.method_5942().method_6340();
        activeTicks--;
        // Register the play once per session.
        if (!rewarded) {
            rewarded = true;
            chao.registerSocializePlay();
        }
        if (activeTicks % PARTICLE_INTERVAL_TICKS == 0
                && chao.method_37908() instanceof class_3218 sw) {
            sw.method_14199(
                class_2398.field_11211,
                chao.method_23317(), chao.method_23318() + chao.method_17682() * 0.6, chao.method_23321(),
                2, 0.2, 0.2, 0.2, 0.0);
        }
    }

    /**
     * Idle Chao within {@link #SEARCH_RANGE}: the nearest lineage-related one
     * if any, otherwise the nearest one.
     */
    private ChaoEntity findNearbyPlayableChao() {
        if (!(chao.method_37908() instanceof class_3218 sw)) return null;
        List<ChaoEntity> candidates = sw.method_18023(
            ModEntities.CHAO,
            chao.method_5829().method_1014(SEARCH_RANGE),
            other -> other != chao
                && other.method_5805()
                && !other.hasBuildJob()
                && !other.isAwaitingBuildAnchor()
                && !other.isSitting()
                && !other.isFollowing()
                && other.method_5854() == null
                && !other.isCarriedOnPlayer()
                && !other.method_6113()
        );
        if (candidates.isEmpty()) return null;

        candidates.sort(Comparator.comparingDouble(chao::method_5858));
        ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
        for (ChaoEntity c : candidates) {
            if (lineage.relationshipOf(chao.method_5667(), c.method_5667()) != null) return c;
        }
        return candidates.get(0);
    }
}
