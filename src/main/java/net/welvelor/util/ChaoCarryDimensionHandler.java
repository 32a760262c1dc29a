package net.welvelor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.mixin.EntityInvoker;
import net.welvelor.registry.ModEntities;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

/**
 * Carried Chaos follow the player when the player changes <strong>dimension</strong>. Listens to
 * {@link ServerEntityWorldChangeEvents#AFTER_PLAYER_CHANGE_WORLD} and re-seats carried Chaos on
 * the player in the destination world.
 * <p>
 * To have the next world change ignored by this handler, call
 * {@link #skipCarryHandlerForNextPlayerWorldChange} beforehand.
 */
public final class ChaoCarryDimensionHandler {
    private ChaoCarryDimensionHandler() {
    }

    /**
     * One-shot flags keyed by player UUID. The remove at the check consumes the flag, so only the
     * next world change is skipped.
     */
    private static final Set<UUID> SKIP_NEXT_AFTER_PLAYER_CHANGE_WORLD = ConcurrentHashMap.newKeySet();

    /** Makes this handler ignore the player's next world change. */
    public static void skipCarryHandlerForNextPlayerWorldChange(class_3222 player) {
        SKIP_NEXT_AFTER_PLAYER_CHANGE_WORLD.add(player.method_5667());
    }

    public static void register() {
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register(ChaoCarryDimensionHandler::afterPlayerChangedWorld);
    }

    /**
     * Dismounts carried Chaos, snapshots them to NBT and discards them from the current world.
     *
     * @return serialized NBT for {@link #spawnPackedCarriedChaosAfterPortalTravel}
     */
    public static List<class_2487> packCarriedChaosForPortalTravel(class_3222 player) {
        List<class_2487> tags = new ArrayList<>();
        // Iterates over a copy because dismounting changes the passenger list.
        for (class_1297 e : new ArrayList<>(player.method_5685())) {
            if (e instanceof ChaoEntity chao) {
                // The Chao is dismounted before it is written, so the snapshot never carries a
                // riding link, and it is discarded only after it is serialized.
                chao.method_5848();
                class_2487 tag = new class_2487();
                chao.method_5647(tag);
                chao.method_31472();
                tags.add(tag);
            }
        }
        return tags;
    }

    /** Re-spawns packed Chaos on the player's <em>current</em> world and restores back-carry. */
    public static void spawnPackedCarriedChaosAfterPortalTravel(class_3222 player, List<class_2487> tags) {
        if (tags.isEmpty()) {
            return;
        }
        class_3218 world = player.method_51469();
        for (class_2487 tag : tags) {
            ChaoEntity loaded = ModEntities.CHAO.method_5883(world);
            // A Chao whose entity can't be created is dropped, and its tag is lost.
            if (loaded == null) {
                continue;
            }
            // Loads and positions the Chao before spawning it, so it first appears on the player's
            // back.
            loaded.method_5651(tag);
            ChaoCarryPosition.positionOnBack(player, loaded);
            world.method_8649(loaded);
            loaded.startSneakDismountPortalGrace(6);
            loaded.setBackCarryCarrier(player);
            // If normal riding is refused, the Chao is forced into the passenger list and
            // repositioned.
            boolean ridingOk = loaded.method_5873(player, true);
            if (!ridingOk) {
                ((EntityInvoker) player).chaos_garden$invokeAddPassenger(loaded);
                ChaoCarryPosition.positionOnBack(player, loaded);
            }
        }
    }

    private static void afterPlayerChangedWorld(class_3222 player, class_3218 origin,
                                                class_3218 destination) {
        if (origin == destination) {
            return;
        }
        // Returns before any lookup or rescue is queued for this change.
        if (SKIP_NEXT_AFTER_PLAYER_CHANGE_WORLD.remove(player.method_5667())) {
            return;
        }

        List<class_1297> passengers = new ArrayList<>(player.method_5685());
        MinecraftServer server = destination.method_8503();

        // Chaos still listed as passengers: look each one up in the player's new world and re-seat it.
        for (class_1297 e : passengers) {
            if (e instanceof ChaoEntity chao) {
                // Captured now, because the lookup runs later as a queued server task.
                class_3218 destForLookup = (class_3218) player.method_37908();
                UUID chaoUuid = chao.method_5667();
                server.execute(() -> findChaoByUuidAndReattach(player, destForLookup, chaoUuid, 0));
            }
        }

        // Chaos left behind in the origin world: teleport them to the player.
        UUID pid = player.method_5667();
        // Queued after the first lookup tasks. It does nothing if any Chao is back on the player
        // by the time it runs.
        server.execute(() -> orphanRescueFromOrigin(player, origin, destination, pid));
    }

    private static void orphanRescueFromOrigin(class_3222 player, class_3218 origin,
                                               class_3218 destination, UUID pid) {
        if (player.method_31481()) {
            return;
        }
        // Rescue is all-or-nothing: one carried Chao cancels it for every other Chao.
        for (class_1297 p : player.method_5685()) {
            if (p instanceof ChaoEntity) {
                return;
            }
        }
        // A copy: teleporting a Chao takes it out of the origin world's entity list.
        List<class_1297> originEntities = new ArrayList<>();
        origin.method_27909().forEach(originEntities::add);
        for (class_1297 entity : originEntities) {
            // Only Chaos that name this player as carrier, are not already riding, and are not
            // removed get pulled across.
            if (entity instanceof ChaoEntity chao
                    && pid.equals(chao.getBackCarryCarrierUuid())
                    && !player.method_5685().contains(chao)
                    && !chao.method_31481()) {
                class_243 pos = player.method_19538();
                // Arrives at the player's position with zero velocity and the player's rotation.
                // The callback re-seats the copy that arrives.
                class_5454 target = new class_5454(destination, pos, class_243.field_1353,
                        player.method_36454(), player.method_36455(),
                        teleported -> {
                            if (teleported instanceof ChaoEntity freshChao) {
                                tryReattachIfSameWorld(player, freshChao, 0);
                            }
                        }
                );
                chao.method_5731(target);
            }
        }
    }

    private static void findChaoByUuidAndReattach(class_3222 player, class_3218 world, UUID chaoUuid,
                                                  int attempt) {
        if (player.method_31481()) {
            return;
        }
        class_1297 found = null;
        for (class_1297 e : world.method_27909()) {
            if (e instanceof ChaoEntity c && chaoUuid.equals(c.method_5667())) {
                found = c;
                break;
            }
        }
        if (found instanceof ChaoEntity chao && !chao.method_31481()) {
            tryReattachIfSameWorld(player, chao, 0);
            return;
        }
        // Allows at most 9 lookups in total (attempts 0 to 8), one per queued task.
        if (attempt < 8) {
            player.method_5682().execute(() -> findChaoByUuidAndReattach(player, world,
                    chaoUuid, attempt + 1));
        }
    }

    private static void tryReattachIfSameWorld(class_3222 player, ChaoEntity chao, int attempt) {
        if (chao.method_31481() || player.method_31481()) {
            return;
        }
        if (chao.method_37908() != player.method_37908()) {
            // Waits up to 5 checks for the Chao and the player to share a world, then gives up
            // silently.
            if (attempt < 4) {
                player.method_5682().execute(() -> tryReattachIfSameWorld(player, chao, attempt + 1));
            }
            return;
        }
        // Both are in the same world now: re-seat the Chao on the player's back.
        chao.reattachBackCarry(player);
    }
}
