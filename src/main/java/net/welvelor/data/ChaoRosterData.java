/*
 * Holds, per owner UUID, an Entry snapshot of each chao's saved state, keyed by chao UUID. upsert
 * adds or replaces, remove deletes, and getRoster and get read without changing anything. upsert
 * and remove call method_80 only when the stored content actually changes. Entry.toNbt and
 * Entry.fromNbt turn one snapshot into a tag and back, and method_75 and fromNbt use them to write
 * and read the whole map under "Owners", keyed by owner UUID string. The static get obtains the
 * single instance from the server under KEY through TYPE.
 */
package net.welvelor.data;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Server-authoritative roster of every chao each player owns, holding
 * a snapshot of each chao's last-saved state.
 *
 * Keyed byOwner → (chaoUuid → Entry). Empty owner maps are dropped on
 * write.
 */
public class ChaoRosterData extends class_18 {

    private static final String KEY = "chaos_garden_chao_roster";

    /**
     * Snapshot of one chao's last-saved state.
     * @param dimensionId dimension id (e.g. "minecraft:overworld"); parsed at
     *   use time by {@link #dimensionKey()}.
     * @param generation family-tree generation as of the snapshot.
     *   Absent in older saves → -1.
     * @param hasCarriedTrait absent in older saves → false.
     * @param favoriteFoodId "" = none. Absent in older saves → "".
     * @param locked absent in older saves → false.
     * @param rebornCount absent in older saves → 0.
     */
    public record Entry(
            UUID chaoUuid,
            String name,
            String dimensionId,
            int x,
            int y,
            int z,
            int colorId,
            int bond,
            int alignment,
            int swimLevel,
            int flyLevel,
            int runLevel,
            int powerLevel,
            int staminaLevel,
            int craftLevel,
            int buildLevel,
            String traits,
            boolean favorite,
            int ageDays,
            boolean hasRareTrait,
            String tags,
            int generation,
            boolean hasCarriedTrait,
            String favoriteFoodId,
            boolean locked,
            int rebornCount
    ) {
        /**
         * Builds a new position from the stored coordinates on each call.
         */
        public class_2338 pos() {
            return new class_2338(x, y, z);
        }

        /**
         * When method_12829 cannot parse dimensionId this returns null, so callers must handle an
         * unknown dimension; otherwise the parsed id is wrapped in a key under
         * class_7924.field_41223.
         */
        @Nullable
        public class_5321<class_1937> dimensionKey() {
            class_2960 id = class_2960.method_12829(dimensionId);
            return id == null
                ? null
                : class_5321.method_29179(class_7924.field_41223, id);
        }

        /**
         * Every component is written under a fixed key that fromNbt reads back, so renaming a key
         * on one side only would break loading of existing rosters.
         */
        private class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_25927("UUID", chaoUuid);
            nbt.method_10582("Name", name);
            nbt.method_10582("Dim", dimensionId);
            nbt.method_10569("X", x);
            nbt.method_10569("Y", y);
            nbt.method_10569("Z", z);
            nbt.method_10569("Color", colorId);
            nbt.method_10569("Bond", bond);
            nbt.method_10569("Alignment", alignment);
            nbt.method_10569("SwimLevel", swimLevel);
            nbt.method_10569("FlyLevel", flyLevel);
            nbt.method_10569("RunLevel", runLevel);
            nbt.method_10569("PowerLevel", powerLevel);
            nbt.method_10569("StaminaLevel", staminaLevel);
            nbt.method_10569("CraftLevel", craftLevel);
            nbt.method_10569("BuildLevel", buildLevel);
            nbt.method_10582("Traits", traits);
            nbt.method_10556("Favorite", favorite);
            nbt.method_10569("AgeDays", ageDays);
            nbt.method_10556("HasRareTrait", hasRareTrait);
            nbt.method_10582("Tags", tags);
            nbt.method_10569("Generation", generation);
            nbt.method_10556("HasCarriedTrait", hasCarriedTrait);
            nbt.method_10582("FavoriteFoodId", favoriteFoodId);
            nbt.method_10556("Locked", locked);
            nbt.method_10569("RebornCount", rebornCount);
            return nbt;
        }

        /**
         * A tag without "UUID" yields null and the loader drops it. Generation is the only field
         * checked with method_10545 before reading, so a missing key gives -1 rather than whatever
         * the int getter returns.
         */
        @Nullable
        private static Entry fromNbt(class_2487 nbt) {
            if (!nbt.method_25928("UUID")) {
                return null;
            }
            return new Entry(
                nbt.method_25926("UUID"),
                nbt.method_10558("Name"),
                nbt.method_10558("Dim"),
                nbt.method_10550("X"),
                nbt.method_10550("Y"),
                nbt.method_10550("Z"),
                nbt.method_10550("Color"),
                nbt.method_10550("Bond"),
                nbt.method_10550("Alignment"),
                nbt.method_10550("SwimLevel"),
                nbt.method_10550("FlyLevel"),
                nbt.method_10550("RunLevel"),
                nbt.method_10550("PowerLevel"),
                nbt.method_10550("StaminaLevel"),
                nbt.method_10550("CraftLevel"),
                nbt.method_10550("BuildLevel"),
                nbt.method_10558("Traits"),
                nbt.method_10577("Favorite"),
                nbt.method_10550("AgeDays"),
                nbt.method_10577("HasRareTrait"),
                nbt.method_10558("Tags"),
                nbt.method_10545("Generation") ? nbt.method_10550("Generation") : -1,
                nbt.method_10577("HasCarriedTrait"),
                nbt.method_10558("FavoriteFoodId"),
                nbt.method_10577("Locked"),
                nbt.method_10550("RebornCount")
            );
        }
    }

    /**
     * Outer map keyed by owner; each inner LinkedHashMap is keyed by chao UUID, so a roster lists
     * chao in first-insertion order, and replacing an entry keeps its place.
     */
    private final Map<UUID, Map<UUID, Entry>> byOwner = new HashMap<>();

    /**
     * Record equality compares every component, so re-saving an identical snapshot replaces it
     * without calling method_80; a new chao (previous is null) or any changed field does call it.
     */
    public void upsert(UUID owner, Entry entry) {
        Map<UUID, Entry> owned = byOwner.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Entry previous = owned.put(entry.chaoUuid(), entry);
        if (!entry.equals(previous)) {
            method_80();
        }
    }

    /**
     * Does nothing for an unknown owner or chao; an owner's map emptied here stays in byOwner and
     * is only left out when written.
     */
    public void remove(UUID owner, UUID chaoUuid) {
        Map<UUID, Entry> owned = byOwner.get(owner);
        if (owned != null && owned.remove(chaoUuid) != null) {
            method_80();
        }
    }

    /**
     * List.copyOf gives an immutable copy in insertion order, so later upserts do not show through
     * and callers cannot change the roster through it.
     */
    public Collection<Entry> getRoster(UUID owner) {
        Map<UUID, Entry> owned = byOwner.get(owner);
        return owned == null ? List.of() : List.copyOf(owned.values());
    }

    /**
     * Null when either the owner or that chao is not recorded.
     */
    @Nullable
    public Entry get(UUID owner, UUID chaoUuid) {
        Map<UUID, Entry> owned = byOwner.get(owner);
        return owned == null ? null : owned.get(chaoUuid);
    }

    public static ChaoRosterData get(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(TYPE, KEY);
    }

    /**
     * Each non-empty owner becomes a list of Entry.toNbt tags stored under the owner UUID string.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2487 owners = new class_2487();
        for (Map.Entry<UUID, Map<UUID, Entry>> ownerEntry : byOwner.entrySet()) {
            if (ownerEntry.getValue().isEmpty()) {
                continue;
            }
            class_2499 list = new class_2499();
            for (Entry entry : ownerEntry.getValue().values()) {
                list.add(entry.toNbt());
            }
            owners.method_10566(ownerEntry.getKey().toString(), list);
        }
        nbt.method_10566("Owners", owners);
        return nbt;
    }

    private static ChaoRosterData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        ChaoRosterData data = new ChaoRosterData();
        if (!nbt.method_10545("Owners")) {
            return data;
        }
        class_2487 owners = nbt.method_10562("Owners");
        // Owner keys that fail UUID parsing are skipped and loading continues with the next key.
        for (String key : owners.method_10541()) {
            UUID owner;
            try {
                owner = UUID.fromString(key);
            } catch (IllegalArgumentException ignored) {
                continue;
            }
            class_2499 list = owners.method_10554(key, 10);
            Map<UUID, Entry> owned = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // Entries that share a chao UUID collapse into one, and the later entry in the
                // list wins.
                Entry entry = Entry.fromNbt(list.method_10602(i));
                if (entry != null) {
                    owned.put(entry.chaoUuid(), entry);
                }
            }
            // An owner whose list holds no valid entries still gets an empty map here; method_75
            // leaves it out on the next write.
            data.byOwner.put(owner, owned);
        }
        return data;
    }

    /**
     * Pairs the no-argument constructor, used when nothing is saved yet, with fromNbt for loading
     * saved data.
     */
    private static final class_18.class_8645<ChaoRosterData> TYPE = new class_18.class_8645<>(
            ChaoRosterData::new,
            ChaoRosterData::fromNbt,
            null
    );
}
