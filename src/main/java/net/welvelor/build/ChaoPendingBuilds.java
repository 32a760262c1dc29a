/*
 * Keeps at most one pending build selection per player UUID, each holding a chao entity id, a
 * schema id and a deadline in world ticks. Callers set, read and clear entries directly.
 * tickTimeouts sweeps out entries whose deadline has passed and resets their chao and the player's
 * hint.
 */
package net.welvelor.build;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.BuildHintPayload;
import net.welvelor.network.ModPackets;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** Tracks players waiting to pick a build anchor, keyed by player UUID. */
public final class ChaoPendingBuilds {

	private ChaoPendingBuilds() {}

	/** 60 seconds at 20 TPS. */
	public static final long PENDING_TIMEOUT_TICKS = 20L * 60L;

	public record Pending(int chaoEntityId, String schemaId, long expiresAtWorldTime) {}

	/**
	 * A concurrent map lets the sweep remove entries through its iterator while other calls read
	 * or replace entries, without a ConcurrentModificationException.
	 */
	private static final Map<UUID, Pending> BY_PLAYER = new ConcurrentHashMap<>();

	public static void setPending(UUID playerUuid, int chaoEntityId, String schemaId, long worldTime) {
		// The deadline is the selection time plus 1200 ticks; a selection at time 5000 expires at
		// 6200.
		BY_PLAYER.put(playerUuid, new Pending(chaoEntityId, schemaId, worldTime + PENDING_TIMEOUT_TICKS));
	}

	public static void clearPending(UUID playerUuid) {
		BY_PLAYER.remove(playerUuid);
	}

	@Nullable
	public static Pending getPending(UUID playerUuid) {
		return BY_PLAYER.get(playerUuid);
	}

	/** Removes expired pending builds, clears the awaiting-anchor flag on their chao and resets the player's build hint. */
	public static void tickTimeouts(MinecraftServer server, long worldTime) {
		Iterator<Map.Entry<UUID, Pending>> it = BY_PLAYER.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, Pending> e = it.next();
			// With >=, an entry is removed on the very tick its deadline is reached.
			if (worldTime >= e.getValue().expiresAtWorldTime()) {
				Pending pending = e.getValue();
				it.remove();
				// Only the numeric entity id is stored, so each world is searched, stopping at the
				// first ChaoEntity found with that id.
				for (class_3218 w : server.method_3738()) {
					class_1297 ent = w.method_8469(pending.chaoEntityId());
					if (ent instanceof ChaoEntity chao) {
						chao.setAwaitingBuildAnchor(false);
						break;
					}
				}
				class_3222 p = server.method_3760().method_14602(e.getKey());
				// If the player is offline, only the entry and the chao's flag are cleared.
				if (p != null) {
					ModPackets.sendBuildHint(p, BuildHintPayload.MODE_CLEAR, "");
				}
			}
		}
	}
}
