package net.welvelor.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.welvelor.block.ChaoPcBlock;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.data.ChaoRosterData;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoOwnershipRegistry;
import net.welvelor.network.ModPackets;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

/**
 * Banks a player's own Chao in their Chao PC. A Chao that is loaded is stored at once; one that is not
 * is fetched: its last known place (from the roster) is loaded, and it is stored as soon as it loads.
 * A Chao looking for a mate is not stored, and neither is one that would overfill the PC.
 */
public final class ChaoPcDeposit {

	/** A deposit waiting for its Chao to load. */
	private record PendingFetch(UUID owner, class_2338 pcPos) {
	}

	/** Chao UUID -> the deposit waiting for it. */
	private static final Map<UUID, PendingFetch> PENDING = new ConcurrentHashMap<>();

	private ChaoPcDeposit() {}

	public static void register() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
			if (entity instanceof ChaoEntity chao) {
				PendingFetch fetch = PENDING.remove(chao.method_5667());
				if (fetch != null && fetch.owner().equals(chao.getParentUuid())) {
					world.method_8503().execute(() -> store(world.method_8503(), fetch.owner(), chao, fetch.pcPos()));
				}
			}
		});
	}

	public static void deposit(MinecraftServer server, class_3222 player, class_2338 pcPos, UUID chaoUuid) {
		UUID owner = player.method_5667();
		for (ChaoEntity chao : ChaoOwnershipRegistry.getOwned(owner)) {
			if (chao.method_5667().equals(chaoUuid) && !chao.method_31481()) {
				store(server, owner, chao, pcPos);
				return;
			}
		}
		ChaoRosterData.Entry entry = ChaoRosterData.get(server).get(owner, chaoUuid);
		if (entry == null) {
			player.method_7353(class_2561.method_43470("That Chao isn't one of yours."), false);
			return;
		}
		class_3218 world = entry.dimensionKey() == null ? null : server.method_3847(entry.dimensionKey());
		if (world == null) {
			player.method_7353(class_2561.method_43470("Couldn't find " + entry.name() + " to bring it to the PC."), false);
			return;
		}
		PENDING.put(chaoUuid, new PendingFetch(owner, pcPos));
		player.method_7353(class_2561.method_43470("Fetching " + entry.name() + " - it'll be stored in a moment."), false);
		world.method_8497(entry.x() >> 4, entry.z() >> 4);
	}

	private static void store(MinecraftServer server, UUID owner, ChaoEntity chao, class_2338 pcPos) {
		class_3222 player = server.method_3760().method_14602(owner);
		String name = chao.method_5477().getString();
		if (chao.isBreedable()) {
			tell(player, name + " is looking for a mate and can't be stored right now.");
			return;
		}
		class_2487 snapshot = new class_2487();
		chao.method_5647(snapshot);
		ChaoPcBlock.writeDisplaySummary(snapshot, chao, owner);
		if (!ChaoPcStorageData.get(server).deposit(owner, snapshot)) {
			tell(player, "Your Chao PC is full - it holds " + ChaoPcStorageData.MAX_STORED_PER_PLAYER + " Chao.");
			return;
		}
		chao.method_31472();
		tell(player, name + " was stored in the Chao PC.");
		if (player != null && player.method_37908() instanceof class_3218 sw) {
			ModPackets.sendOpenChaoPc(player, ChaoPcBlock.buildStatusPayload(sw, player, pcPos));
		}
	}

	private static void tell(@Nullable class_3222 player, String message) {
		if (player != null) {
			player.method_7353(class_2561.method_43470(message), false);
		}
	}
}
