package net.welvelor.entity;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reverse index: {@code playerUUID -> set of chao owned by that player}.
 *
 * <p>Gives an O(1) lookup of a player's Chao instead of scanning the world's
 * entities.
 *
 * <p>Only Chao with a non-null parent UUID are ever added; ownerless Chao are
 * never counted for any player.
 */
public final class ChaoOwnershipRegistry {

    private ChaoOwnershipRegistry() {}

    private static final Map<UUID, Set<ChaoEntity>> BY_OWNER = new ConcurrentHashMap<>();

    /** Register a Chao entity under its current owner (no-op if ownerless). */
    public static void register(ChaoEntity chao) {
        UUID owner = chao.getParentUuid();
        if (owner != null) {
            BY_OWNER.computeIfAbsent(owner, k -> ConcurrentHashMap.newKeySet()).add(chao);
        }
    }

    /** Remove a Chao entity from the index under its current owner (no-op if ownerless). */
    public static void unregister(ChaoEntity chao) {
        UUID owner = chao.getParentUuid();
        if (owner == null) return;
        Set<ChaoEntity> set = BY_OWNER.get(owner);
        if (set != null) {
            set.remove(chao);
        }
    }

    /** Re-home {@code chao} after its parent UUID changed from {@code oldOwner} to {@code newOwner}. */
    public static void onParentChanged(ChaoEntity chao, UUID oldOwner, UUID newOwner) {
        if (Objects.equals(oldOwner, newOwner)) return;
        if (oldOwner != null) {
            Set<ChaoEntity> set = BY_OWNER.get(oldOwner);
            if (set != null) set.remove(chao);
        }
        if (newOwner != null) {
            BY_OWNER.computeIfAbsent(newOwner, k -> ConcurrentHashMap.newKeySet()).add(chao);
        }
    }

    /** All Chao currently owned by {@code player} (shared view — do not mutate). */
    public static Set<ChaoEntity> getOwned(UUID player) {
        return BY_OWNER.getOrDefault(player, Collections.emptySet());
    }
}
