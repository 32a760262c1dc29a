/*
 * Keeps a per-player box of stored chao tags in one saved-data object that get obtains from the
 * server under KEY through TYPE. deposit appends, mutateStored edits a tag in place and withdraw
 * removes one; the last two find a tag by matching its "UUID" entry against the requested chao.
 * Each successful change calls method_80, while refused deposits and failed lookups do not.
 * method_75 writes the map under "Players", keyed by player UUID string, and fromNbt rebuilds it
 * from that same layout.
 */
package net.welvelor.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

// Server-global chao PC storage, keyed by player UUID.
public class ChaoPcStorageData extends class_18 {

    private static final String KEY = "chaos_garden_pc_storage";
    /**
     * deposit checks this cap before the duplicate scan, so with 100 tags stored the 101st deposit
     * is refused.
     */
    public static final int MAX_STORED_PER_PLAYER = 100;

    // Stored chao tags per player, in deposit order.
    private final Map<UUID, List<class_2487>> storage = new HashMap<>();

    /**
     * Returns a read-only view of the player's list, or an empty list for an unknown player;
     * adding or removing must go through deposit or withdraw.
     */
    public List<class_2487> getStored(UUID player) {
        return Collections.unmodifiableList(storage.getOrDefault(player, List.of()));
    }

    // False if the player's box is full or a tag for the same chao is already stored.
    public boolean deposit(UUID player, class_2487 chaoTag) {
        // The player's list is created here even when the deposit is then refused.
        List<class_2487> list = storage.computeIfAbsent(player, k -> new ArrayList<>());
        if (list.size() >= MAX_STORED_PER_PLAYER) {
            return false;
        }
        // A tag with no "UUID" entry skips the duplicate check and is appended whenever there is
        // room, but mutateStored and withdraw can never find it later because both match on
        // "UUID".
        if (chaoTag.method_25928("UUID")) {
            UUID chaoUuid = chaoTag.method_25926("UUID");
            for (class_2487 existing : list) {
                if (existing.method_25928("UUID") && chaoUuid.equals(existing.method_25926("UUID"))) {
                    return false;
                }
            }
        }
        list.add(chaoTag);
        method_80();
        return true;
    }

    /**
     * Applies mutator to the first tag whose "UUID" matches and returns true; returns false
     * without calling mutator if the player has no list or no tag matches.
     */
    public boolean mutateStored(UUID player, UUID chaoUuid, Consumer<class_2487> mutator) {
        List<class_2487> list = storage.get(player);
        if (list == null) {
            return false;
        }
        for (class_2487 tag : list) {
            if (tag.method_25928("UUID") && chaoUuid.equals(tag.method_25926("UUID"))) {
                mutator.accept(tag);
                method_80();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes and returns the first matching tag, or null; removing through the iterator keeps the
     * remaining tags in deposit order, and an emptied list stays in the map.
     */
    public class_2487 withdraw(UUID player, UUID chaoUuid) {
        List<class_2487> list = storage.get(player);
        if (list == null) {
            return null;
        }
        Iterator<class_2487> it = list.iterator();
        while (it.hasNext()) {
            class_2487 tag = it.next();
            if (tag.method_25928("UUID") && chaoUuid.equals(tag.method_25926("UUID"))) {
                it.remove();
                method_80();
                return tag;
            }
        }
        return null;
    }

    public static ChaoPcStorageData get(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(TYPE, KEY);
    }

    /**
     * Each player's tags are copied into a fresh list stored under their UUID string inside a
     * "Players" compound.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2487 players = new class_2487();
        for (Map.Entry<UUID, List<class_2487>> entry : storage.entrySet()) {
            class_2499 list = new class_2499();
            for (class_2487 tag : entry.getValue()) {
                list.add(tag);
            }
            players.method_10566(entry.getKey().toString(), list);
        }
        nbt.method_10566("Players", players);
        return nbt;
    }

    private static ChaoPcStorageData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        ChaoPcStorageData data = new ChaoPcStorageData();
        if (nbt.method_10545("Players")) {
            class_2487 players = nbt.method_10562("Players");
            // A key that is not a valid UUID string makes UUID.fromString throw
            // IllegalArgumentException, so that player is skipped and loading goes on with the
            // rest.
            for (String key : players.method_10541()) {
                try {
                    UUID player = UUID.fromString(key);
                    class_2499 list = players.method_10554(key, 10);
                    List<class_2487> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        tags.add(list.method_10602(i));
                    }
                    data.storage.put(player, tags);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return data;
    }

    /**
     * Pairs the no-argument constructor, used when nothing is saved yet, with fromNbt for loading.
     */
    private static final class_18.class_8645<ChaoPcStorageData> TYPE = new class_18.class_8645<>(
            ChaoPcStorageData::new,
            ChaoPcStorageData::fromNbt,
            null
    );
}
