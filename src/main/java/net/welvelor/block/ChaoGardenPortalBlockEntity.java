package net.welvelor.block;

import java.util.List;

import net.welvelor.ChaosGardenMod;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModBlockEntities;
import net.welvelor.registry.ModBlocks;
import net.welvelor.util.ChaoCarryDimensionHandler;
import net.welvelor.util.ChaoGardenPortalHelper;
import net.welvelor.world.ChaoGardenPortalState;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7924;

/**
 * Sends a player from an Overworld portal to their own island in the Chao Garden, and from the Garden
 * back to the Overworld. Every island has one portal, remembered per island and built the first time
 * its owner arrives; carried Chao travel along on the player's back.
 */
public class ChaoGardenPortalBlockEntity extends class_2586 {

	/** Ticks before a player who used a portal can use one again. */
	private static final int PORTAL_COOLDOWN_TICKS = 100;
	/** The island portal stands this far east of the island centre. */
	private static final int ISLAND_PORTAL_OFFSET = 8;

	public ChaoGardenPortalBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.CHAO_GARDEN_PORTAL, pos, state);
	}

	public void tryTeleport(class_3218 world, class_1657 player) {
		if (!(player instanceof class_3222 sp)) {
			return;
		}
		class_3218 destination;
		class_243 arrival;
		if (ChaoGardenPortalHelper.isChaoGarden(world)) {
			destination = world.method_8503().method_30002();
			// Lands on top of the ground at the Overworld spawn.
			class_2338 spawn = destination.method_8598(class_2902.class_2903.field_13197, destination.method_43126());
			arrival = class_243.method_24955(spawn);
		} else {
			destination = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223,
					ChaosGardenMod.CHAO_GARDEN_DIMENSION_ID));
			// If the Garden dimension is not there, nothing happens and no cooldown is set.
			if (destination == null) {
				return;
			}
			// One block north of the portal's bottom inner block, in front of a frame that runs
			// along x, so the player does not land inside the portal.
			arrival = class_243.method_24955(islandPortal(destination, sp).method_10069(0, 0, -1));
		}
		// Order matters: carried Chao are synced and packed before the move, and the carry handler
		// is skipped for this world change so they are not handled twice; they are spawned again
		// after arrival.
		sp.method_51850(PORTAL_COOLDOWN_TICKS);
		ChaoEntity.syncBackCarryMountBeforePlayerTeleport(sp);
		List<class_2487> carried = ChaoCarryDimensionHandler.packCarriedChaosForPortalTravel(sp);
		ChaoCarryDimensionHandler.skipCarryHandlerForNextPlayerWorldChange(sp);
		sp.method_5731(new class_5454(destination, arrival, class_243.field_1353, sp.method_36454(), sp.method_36455(), e -> {
		}));
		ChaoCarryDimensionHandler.spawnPackedCarriedChaosAfterPortalTravel(sp, carried);
	}

	/** The bottom inner block of the portal on the player's island, built if the island has none. */
	private static class_2338 islandPortal(class_3218 garden, class_3222 player) {
		int centerX = ChaoGardenPortalState.getIslandCenterX(player.method_5667());
		int centerZ = ChaoGardenPortalState.getIslandCenterZ(player.method_5667());
		ChaoGardenPortalState state = ChaoGardenPortalState.get(garden);
		class_2338 portal = state.getPortalForIsland(centerX, centerZ);
		// A remembered portal counts only while a portal block still stands there; otherwise a new
		// one is built and remembered.
		if (portal != null && garden.method_8320(portal).method_27852(ModBlocks.CHAO_GARDEN_PORTAL)) {
			return portal;
		}
		// The top-height lookup sees the world's bottom in a chunk that is not loaded yet.
		garden.method_8497((centerX + ISLAND_PORTAL_OFFSET) >> 4, centerZ >> 4);
		class_2338 ground = garden.method_8598(class_2902.class_2903.field_13197,
				new class_2338(centerX + ISLAND_PORTAL_OFFSET, 0, centerZ));
		portal = buildPortal(garden, ground);
		state.setPortalForIsland(centerX, centerZ, portal);
		return portal;
	}

	/** A 4x5 sandstone frame along x standing on {@code ground}, filled with portal blocks. */
	private static class_2338 buildPortal(class_1937 world, class_2338 ground) {
		// The corner is one block west, so ground lies in the first inner column. Ground (108, 70,
		// z) gives frame x 107..110, y 70..74, inner x 108..109, y 71..73; it returns (108, 71,
		// z).
		class_2338 corner = ground.method_10069(-1, 0, 0);
		for (int across = 0; across < 4; across++) {
			for (int up = 0; up < 5; up++) {
				// Outer columns and the top and bottom rows are frame; the inner 2x3 is portal.
				boolean frame = across == 0 || across == 3 || up == 0 || up == 4;
				class_2680 state = frame ? class_2246.field_9979.method_9564() : ModBlocks.CHAO_GARDEN_PORTAL.method_9564();
				world.method_8501(corner.method_10069(across, up, 0), state);
			}
		}
		return corner.method_10069(1, 1, 0);
	}
}
