package net.welvelor.block;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.welvelor.ChaosGardenMod;
import net.welvelor.data.ChaoLineageData;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.data.ChaoRosterData;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoOwnershipRegistry;
import net.welvelor.network.ChaoPcRow;
import net.welvelor.network.ModPackets;
import net.welvelor.network.OpenChaoPcPayload;
import net.welvelor.registry.ModEntities;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The Chao PC block: right-clicking it on the server opens the PC GUI for the player, listing every
 * Chao on their roster and every Chao banked in PC storage.
 *
 * <p>Banked Chao keep a display summary ({@link #writeDisplaySummary}) so the PC GUI can list them
 * without loading a full entity. The UI is opened client-side via {@link ModPackets#sendOpenChaoPc}.</p>
 */
public class ChaoPcBlock extends class_2248 {

    public static final MapCodec<ChaoPcBlock> CODEC = method_54094(ChaoPcBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /** Compound key under which a banked Chao's display summary lives. */
    private static final String DISPLAY_KEY = "PcDisplay";

    public ChaoPcBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state faces the constant set here until placement overrides it.
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public MapCodec<? extends class_2248> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server builds and sends the payload. The client side, or any world or player
        // that is not the server type, returns without sending anything.
        if (world.method_8608() || !(world instanceof class_3218 sw) || !(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        // The payload is built fresh on every click, so the GUI reflects current roster and
        // storage contents.
        ModPackets.sendOpenChaoPc(sp, buildStatusPayload(sw, sp, pos));
        return class_1269.field_21466;
    }

    /**
     * Builds the {@link OpenChaoPcPayload} for a player opening the PC GUI at {@code pos} -- the full
     * personality-panel data for every roster Chao plus the lightweight storage list, each with
     * its parents.
     */
    public static OpenChaoPcPayload buildStatusPayload(class_3218 sw, class_3222 player, class_2338 pos) {
        // build the owned-Chao panel data. First index the currently-loaded Chao by UUID so we can pull
        // their *live* personality row from the entity, falling back to the Chao's last-known roster
        // snapshot when it isn't loaded.
        Map<UUID, ChaoEntity> loadedOwned = new HashMap<>();
        // Indexed by UUID so each roster entry can find its loaded entity in constant time.
        for (ChaoEntity chao : ChaoOwnershipRegistry.getOwned(player.method_5667())) {
            loadedOwned.put(chao.method_5667(), chao);
        }
        ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
        List<ChaoPcRow> owned = new ArrayList<>();
        for (ChaoRosterData.Entry entry : ChaoRosterData.get(sw.method_8503()).getRoster(player.method_5667())) {
            // Loaded Chao supply live values. Unloaded ones use the roster snapshot, with an empty
            // mood and following, sitting and building all false.
            ChaoEntity live = loadedOwned.get(entry.chaoUuid());
            ChaoLineageData.LineageRecord lineageRecord = lineage.getRecord(entry.chaoUuid());
            // Missing lineage, or a missing parent, becomes an empty string rather than null.
            String parentAUuid = parentUuidString(lineageRecord == null ? null : lineageRecord.parentAUuid());
            String parentBUuid = parentUuidString(lineageRecord == null ? null : lineageRecord.parentBUuid());
            if (live != null) {
                owned.add(new ChaoPcRow(entry.chaoUuid().toString(), displayName(live),
                    live.getChaoColor().ordinal(), live.getBondScore(player.method_5667()),
                    live.getAlignment(),
                    new int[]{live.getSkillLevel(0), live.getSkillLevel(1), live.getSkillLevel(2), live.getSkillLevel(3), live.getSkillLevel(4), live.getSkillLevel(5), live.getSkillLevel(6)},
                    live.getTraitsDisplayString(), live.isPcFavorite(),
                    (int) Math.max(0L, live.getAgeDays()),
                    live.hasRareTrait(), live.getMoodDisplayName(), live.getPcTagsSyncString(),
                    live.getGeneration(), live.getCarriedTraitIds().length > 0,
                    parentAUuid, parentBUuid,
                    live.method_31477(), live.method_31478(), live.method_31479(),
                    live.method_37908().method_27983().method_29177().toString(),
                    live.getFavoriteFoodId(), live.isLocked(),
                    live.isFollowing(), live.isSitting(),
                    live.hasBuildJob() || live.isAwaitingBuildAnchor(),
                    live.getRebornCount()));
            } else {
                // Not loaded: show the last-known roster snapshot, not blanks.
                owned.add(new ChaoPcRow(entry.chaoUuid().toString(), entry.name(),
                    entry.colorId(), entry.bond(), entry.alignment(),
                    new int[]{entry.swimLevel(), entry.flyLevel(), entry.runLevel(), entry.powerLevel(), entry.staminaLevel(), entry.craftLevel(), entry.buildLevel()},
                    entry.traits(), entry.favorite(), entry.ageDays(), entry.hasRareTrait(), "",
                    entry.tags(), entry.generation(), entry.hasCarriedTrait(), parentAUuid, parentBUuid,
                    entry.x(), entry.y(), entry.z(), entry.dimensionId(),
                    entry.favoriteFoodId(), entry.locked(),
                    false, false, false,
                    entry.rebornCount()));
            }
        }

        // build the banked-Chao panel data, preferring the lightweight display summary
        List<ChaoPcRow> stored = new ArrayList<>();
        for (class_2487 tag : ChaoPcStorageData.get(sw.method_8503()).getStored(player.method_5667())) {
            // Stored tags without a UUID are skipped and never appear in the list.
            if (!tag.method_25928("UUID")) continue;
            UUID chaoUuid = tag.method_25926("UUID");
            StoredInfo info = readStoredInfo(sw, tag, player);
            ChaoLineageData.LineageRecord lineageRecord = lineage.getRecord(chaoUuid);
            String parentAUuid = parentUuidString(lineageRecord == null ? null : lineageRecord.parentAUuid());
            String parentBUuid = parentUuidString(lineageRecord == null ? null : lineageRecord.parentBUuid());
            // Banked rows carry no position (0, 0, 0), an empty dimension and an empty mood, and
            // are never following, sitting or building.
            stored.add(new ChaoPcRow(chaoUuid.toString(), info.name(), info.colorId(), info.bond(),
                info.alignment(), info.skills(), info.traits(), info.favorite(), info.age(), info.hasRareTrait(), "",
                info.tags(), info.generation(), info.hasCarriedTrait(), parentAUuid, parentBUuid, 0, 0, 0, "",
                info.favoriteFoodId(), info.locked(), false, false, false, info.rebornCount()));
        }
        return new OpenChaoPcPayload(pos, owned, stored);
    }

    private static String parentUuidString(@Nullable UUID parentUuid) {
        return parentUuid != null ? parentUuid.toString() : "";
    }

    /** Decoded banked-Chao panel fields. */
    private record StoredInfo(String name, int colorId, int bond, int alignment, int[] skills,
                              String traits, boolean favorite, int age, boolean hasRareTrait,
                              String tags, int generation, boolean hasCarriedTrait,
                              String favoriteFoodId, boolean locked, int rebornCount) {}

    // --- banked-Chao display summary (lightweight fields stored on a banked Chao) -------------------------

    /** Builds the lightweight fields a banked Chao persists for the PC GUI: the live personality row. */
    private static class_2487 buildDisplaySummary(ChaoEntity chao, UUID owner) {
        class_2487 d = new class_2487();
        d.method_10582("Name", displayName(chao));
        d.method_10569("Color", chao.getChaoColor().ordinal());
        // Bond is per owner. The summary freezes the bond toward the owner passed in, while the
        // legacy fallback reads bond toward whoever is viewing.
        d.method_10569("Bond", chao.getBondScore(owner));
        d.method_10569("Alignment", chao.getAlignment());
        // Seven skill slots, index 0 to 6. Their order matches the roster fallback in
        // buildStatusPayload (swim, fly, run, power, stamina, craft, build), so live, snapshot and
        // banked rows share one layout.
        d.method_10539("Skills", new int[]{chao.getSkillLevel(0), chao.getSkillLevel(1), chao.getSkillLevel(2), chao.getSkillLevel(3), chao.getSkillLevel(4), chao.getSkillLevel(5), chao.getSkillLevel(6)});
        d.method_10582("Traits", chao.getTraitsDisplayString());
        d.method_10556("Favorite", chao.isPcFavorite());
        // Age is clamped at 0 before narrowing to int, so a negative day count shows as 0.
        d.method_10569("Age", (int) Math.max(0L, chao.getAgeDays()));
        d.method_10556("RareTrait", chao.hasRareTrait());
        d.method_10582("Tags", chao.getPcTagsSyncString());
        d.method_10569("Generation", chao.getGeneration());
        d.method_10556("HasCarriedTrait", chao.getCarriedTraitIds().length > 0);
        d.method_10582("FavoriteFoodId", chao.getFavoriteFoodId());
        d.method_10556("Locked", chao.isLocked());
        d.method_10569("RebornCount", chao.getRebornCount());
        return d;
    }

    /** Writes {@link #buildDisplaySummary} into {@code stored} under {@link #DISPLAY_KEY}. */
    public static void writeDisplaySummary(class_2487 stored, ChaoEntity chao, UUID owner) {
        stored.method_10566(DISPLAY_KEY, buildDisplaySummary(chao, owner));
    }

    /**
     * Sets the Favorite flag on a banked Chao's display summary. Seeds the summary from the snapshot
     * first if the Chao has no display summary yet. Rewrites {@link #DISPLAY_KEY}.
     */
    public static void setDisplayFavorite(class_3218 sw, class_2487 stored, UUID owner, boolean favorite) {
        class_2487 display;
        // An existing summary is edited in place. Without one, the summary is seeded from the full
        // snapshot so that setting one flag does not leave every other field blank.
        if (stored.method_10573(DISPLAY_KEY, 10)) {
            display = stored.method_10562(DISPLAY_KEY);
        } else {
            ChaoEntity temp = ModEntities.CHAO.method_5883(sw);
            if (temp == null) {
                // If no entity can be created, the summary ends up holding only Favorite.
                display = new class_2487();
            } else {
                // The snapshot is loaded into a throwaway entity that is never added to the world,
                // only used to build the summary.
                temp.method_5651(stored);
                display = buildDisplaySummary(temp, owner);
            }
        }
        display.method_10556("Favorite", favorite);
        // Put back unconditionally so a newly created summary is attached to the stored tag.
        stored.method_10566(DISPLAY_KEY, display);
    }

    /** Reads the cached Favorite flag straight off a banked Chao's stored tag (no entity needed). */
    public static boolean readDisplayFavorite(class_2487 stored) {
        // A banked Chao with no summary reads as not favorite.
        return stored.method_10562(DISPLAY_KEY).method_10577("Favorite");
    }

    /** Sets the PC tags on a banked Chao's display summary, seeding the summary from the snapshot if needed. */
    public static void setDisplayTags(class_3218 sw, class_2487 stored, UUID owner, String tagsCsv) {
        class_2487 display;
        if (stored.method_10573(DISPLAY_KEY, 10)) {
            display = stored.method_10562(DISPLAY_KEY);
        } else {
            // Same seeding rule as setDisplayFavorite, so the two setters leave a summary in the
            // same shape.
            ChaoEntity temp = ModEntities.CHAO.method_5883(sw);
            if (temp == null) {
                display = new class_2487();
            } else {
                temp.method_5651(stored);
                display = buildDisplaySummary(temp, owner);
            }
        }
        display.method_10582("Tags", tagsCsv);
        stored.method_10566(DISPLAY_KEY, display);
    }

    /** Reads the cached PC tags straight off a banked Chao's stored tag (no entity needed). */
    public static String readDisplayTags(class_2487 stored) {
        // A banked Chao with no summary reads as having an empty tag string.
        return stored.method_10562(DISPLAY_KEY).method_10558("Tags");
    }

    /** Reads the cached Chao name straight off a banked Chao's stored tag (no entity needed). */
    public static String readDisplayName(class_2487 stored) {
        String n = stored.method_10562(DISPLAY_KEY).method_10558("Name");
        // Falls back to "Chao", the same name displayName gives an unnamed entity.
        return n.isEmpty() ? "Chao" : n;
    }

    private static StoredInfo readStoredInfo(class_3218 sw, class_2487 tag, class_3222 viewer) {
        // fast path: the summary cached when the Chao was stored (cheap + instant for big storages)
        if (tag.method_10573(DISPLAY_KEY, 10)) {
            class_2487 d = tag.method_10562(DISPLAY_KEY);
            int[] skills = d.method_10561("Skills");
            // A summary whose Skills array is not exactly seven entries is ignored and falls
            // through to the full entity load below. This includes a summary seeded as a bare
            // compound by setDisplayFavorite or setDisplayTags.
            if (skills.length == 7) {
                return new StoredInfo(d.method_10558("Name"), d.method_10550("Color"), d.method_10550("Bond"),
                    d.method_10550("Alignment"), skills, d.method_10558("Traits"), d.method_10577("Favorite"),
                    d.method_10550("Age"), d.method_10577("RareTrait"), d.method_10558("Tags"),
                    d.method_10573("Generation", 3) ? d.method_10550("Generation") : -1,
                    d.method_10577("HasCarriedTrait"), d.method_10558("FavoriteFoodId"),
                    d.method_10577("Locked"), d.method_10550("RebornCount"));
            }
        }
        // fallback: legacy banked Chao without a usable display summary -- full entity load
        try {
            ChaoEntity temp = ModEntities.CHAO.method_5883(sw);
            if (temp == null) {
                // Same placeholder as the catch below: named "Chao", zeroed skills, Generation -1.
                return new StoredInfo("Chao", 0, 0, 0, new int[7], "", false, 0, false, "", -1, false, "", false, 0);
            }
            temp.method_5651(tag);
            int[] skills = {temp.getSkillLevel(0), temp.getSkillLevel(1), temp.getSkillLevel(2), temp.getSkillLevel(3), temp.getSkillLevel(4), temp.getSkillLevel(5), temp.getSkillLevel(6)};
            // Legacy path: every field is read from the reconstructed entity.
            return new StoredInfo(displayName(temp), temp.getChaoColor().ordinal(),
                temp.getBondScore(viewer.method_5667()),
                temp.getAlignment(), skills,
                temp.getTraitsDisplayString(), temp.isPcFavorite(),
                (int) Math.max(0L, temp.getAgeDays()), temp.hasRareTrait(),
                temp.getPcTagsSyncString(), temp.getGeneration(), temp.getCarriedTraitIds().length > 0,
                temp.getFavoriteFoodId(), temp.isLocked(), temp.getRebornCount());
        } catch (Exception e) {
            // The failure is logged and swallowed, so one unreadable banked tag yields a
            // placeholder row instead of breaking the whole PC listing.
            ChaosGardenMod.LOGGER.error(
                "Failed to read a legacy banked Chao snapshot for {} -- showing a placeholder",
                viewer.method_7334().getName(), e);
            return new StoredInfo("Chao", 0, 0, 0, new int[7], "", false, 0, false, "", -1, false, "", false, 0);
        }
    }

    private static String displayName(ChaoEntity chao) {
        return chao.method_16914() && chao.method_5797() != null
            ? chao.method_5797().getString() : "Chao";
    }

    /**
     * Finds a spot to drop a summoned Chao near the PC: the first horizontal neighbor, or else the block
     * above, that has room for the Chao's bounding box; falls back to the block above.
     */
    public static class_243 findWithdrawSpot(class_3218 sw, class_2338 pos, ChaoEntity chao) {
        List<class_2338> candidates = new ArrayList<>();
        // Candidates are tried in this order: horizontal neighbours in the order iterated, then
        // the block above. The first with room wins.
        for (class_2350 dir : class_2350.class_2353.field_11062) candidates.add(pos.method_10093(dir));
        candidates.add(pos.method_10084());
        for (class_2338 candidate : candidates) {
            class_243 center = class_243.method_24955(candidate);
            // Shifts the Chao's current bounding box so it sits at the candidate position, then
            // tests that box for room.
            class_238 box = chao.method_5829().method_989(center.field_1352 - chao.method_23317(), center.field_1351 - chao.method_23318(), center.field_1350 - chao.method_23321());
            if (sw.method_8587(chao, box)) return center;
        }
        // If every candidate is blocked, the block above is returned anyway, without a room check.
        return class_243.method_24955(pos.method_10084());
    }
}
