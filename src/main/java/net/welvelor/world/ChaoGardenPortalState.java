package net.welvelor.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.welvelor.worldgen.ChaoGardenChunkGenerator;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

/**
 * Persisted state: which portal (block position) is on which player's island.
 * One island per UUID; island center is deterministic from UUID.
 */
public class ChaoGardenPortalState extends class_18 {

	private static final String ISLAND_TO_PORTAL = "IslandToPortal";

	private static final class_18.class_8645<ChaoGardenPortalState> TYPE = new class_18.class_8645<>(
			ChaoGardenPortalState::new,
			ChaoGardenPortalState::fromNbt,
			class_4284.field_19212
	);

	/** Key: "centerX_centerZ" (island center). Value: portal BlockPos. */
	private final Map<String, class_2338> islandToPortal = new HashMap<>();

	public ChaoGardenPortalState() {
	}

	public static ChaoGardenPortalState get(class_3218 world) {
		// TYPE gives the empty constructor when nothing is saved yet and fromNbt when
		// "welvelor_chao_portals" already exists.
		return world.method_17983().method_17924(TYPE, "welvelor_chao_portals");
	}

	private static ChaoGardenPortalState fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
		ChaoGardenPortalState state = new ChaoGardenPortalState();
		class_2487 map = nbt.method_10562(ISLAND_TO_PORTAL);
		for (String key : map.method_10541()) {
			// An entry whose position cannot be read is skipped rather than failing the load.
			class_2512.method_10691(map, key).ifPresent(pos -> state.islandToPortal.put(key, pos));
		}
		return state;
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
		class_2487 map = new class_2487();
		for (Map.Entry<String, class_2338> e : islandToPortal.entrySet()) {
			map.method_10566(e.getKey(), class_2512.method_10692(e.getValue()));
		}
		nbt.method_10566(ISLAND_TO_PORTAL, map);
		return nbt;
	}

	/** Get the portal position for this island (island center from UUID). Null if none. */
	public class_2338 getPortalForIsland(int centerX, int centerZ) {
		return islandToPortal.get(key(centerX, centerZ));
	}

	/** Set the portal for this island and mark dirty. */
	public void setPortalForIsland(int centerX, int centerZ, class_2338 portalPos) {
		// Replaces any earlier portal for this island. Marking dirty is what gets the change
		// saved.
		islandToPortal.put(key(centerX, centerZ), portalPos);
		method_80();
	}

	private static String key(int x, int z) {
		// For example, (1536, -512) gives "1536_-512".
		return x + "_" + z;
	}

	/** Island center X for a player, snapped to the island grid. */
	public static int getIslandCenterX(UUID playerUuid) {
		long h = playerUuid.getMostSignificantBits() ^ (playerUuid.getLeastSignificantBits() * 31L);
		// Math.abs keeps h non-negative except for Long.MIN_VALUE, so idx is -500..499. Centers
		// then run from -256000 to 255488 in steps of 512. Distinct UUIDs can share a center, and
		// with it a portal entry.
		int idx = (int) (Math.abs(h) % 1000L) - 500;
		return idx * ChaoGardenChunkGenerator.ISLAND_SPACING;
	}

	/** Island center Z for a player. Same scheme as getIslandCenterX. */
	public static int getIslandCenterZ(UUID playerUuid) {
		// The 31 multiplies the other half here, so Z does not just repeat X.
		long h = (playerUuid.getMostSignificantBits() * 31L) ^ playerUuid.getLeastSignificantBits();
		int idx = (int) (Math.abs(h) % 1000L) - 500;
		return idx * ChaoGardenChunkGenerator.ISLAND_SPACING;
	}
}
