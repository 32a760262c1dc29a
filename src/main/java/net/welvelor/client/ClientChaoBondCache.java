/*
 * Keeps the latest bond snapshot for each Chao entity id on the client. put replaces any earlier
 * entry for that id, getOrDefault reads it, and clear empties the whole map; the concurrent map
 * lets these calls come from different threads.
 */
package net.welvelor.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side cache of per-Chao bond levels for the current viewer, keyed by Chao entity id.
 */
@Environment(EnvType.CLIENT)
public final class ClientChaoBondCache {

    @Environment(EnvType.CLIENT)
    public record Snapshot(int viewerBond, int maxBond, boolean tiedForFavorite) {}

    private static final Map<Integer, Snapshot> BY_CHAO_ID = new ConcurrentHashMap<>();

    private ClientChaoBondCache() {}

    public static void put(int chaoEntityId, int viewerBond, int maxBond, boolean tiedForFavorite) {
        BY_CHAO_ID.put(chaoEntityId, new Snapshot(viewerBond, maxBond, tiedForFavorite));
    }

    public static Snapshot getOrDefault(int chaoEntityId) {
        // An id that was never put, or was wiped by clear, yields a new all-zero snapshot that is
        // not stored in the map.
        return BY_CHAO_ID.getOrDefault(chaoEntityId, new Snapshot(0, 0, false));
    }

    public static void clear() {
        BY_CHAO_ID.clear();
    }
}
