/*
 * Integration tests for the Chao Garden portal, run against an IntegratedGame that boot starts
 * before every test and shares through the game, overworld and garden fields. frame builds a ring
 * of blocks in the overworld, key uses CHAO_KEY on it, and isPortal and landsOnOwnIsland check the
 * outcome. The first test lights a frame, sends two players to separate islands, and checks that
 * the island portal resists breaking and returns a player only when stepped into. The second
 * follows the arrival grace on a player and the Chao they pick up through a swap, a return trip
 * and a server stop. The third checks that a frame with one cell missing stays unlit.
 */
package net.welvelor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Set;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModBlocks;
import net.welvelor.registry.ModItems;
import net.welvelor.world.ChaoGardenPortalState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortalTest {
    /**
     * Static, so JUnit makes one folder for the whole class, and every boot starts its game in
     * that same folder.
     */
    @TempDir
    static Path dir;
    /**
     * boot replaces this before each test, and overworld and garden are read from it, so the
     * helpers always act on the current test's game.
     */
    IntegratedGame game;
    class_3218 overworld;
    class_3218 garden;

    @BeforeEach
    void boot() {
        game = IntegratedGame.start(dir);
        overworld = game.server().method_30002();
        garden = Play.garden(game);
    }

    /** A 4x5 frame of alternating sandstone and red sandstone along x, standing on the ground; returns its bottom-left inner cell. */
    private class_2338 frame(class_2338 ground) {
        class_2338 base = ground.method_10084();
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                // Only the ring is filled: of the 20 cells, the 6 with x from 1 to 2 and y from 1
                // to 3 are left as they were, forming the 2 by 3 opening that the first test
                // expects the key to fill.
                if (x == 0 || x == 3 || y == 0 || y == 4) {
                    // Parity picks the block: (0,0) gives field_9979, while (1,0) and (0,1) give
                    // field_10344, so two cells next to each other on the ring never hold the same
                    // block.
                    overworld.method_8501(base.method_10069(x, y, 0), ((x + y) % 2 == 0 ? class_2246.field_9979 : class_2246.field_10344).method_9564());
                }
            }
        }
        return base.method_10069(1, 1, 0);
    }

    /**
     * The item is placed in hand before the use, so game.useBlock acts with CHAO_KEY; the target
     * is the block at inner.method_10074(), used on face field_11036.
     */
    private void key(class_3222 player, class_2338 inner) {
        Play.hold(player, ModItems.CHAO_KEY);
        game.useBlock(player, inner.method_10074(), class_2350.field_11036, class_1268.field_5808);
    }

    private static boolean isPortal(class_1937 world, class_2338 pos) {
        return world.method_8320(pos).method_27852(ModBlocks.CHAO_GARDEN_PORTAL);
    }

    /**
     * The island centre is taken from ChaoGardenPortalState for this player's method_5667(), so
     * this check is per player; e.g. a centre of (1000, 0) and a player at (1020, 15) gives a
     * distance of 25, under the limit of 40.
     */
    private void landsOnOwnIsland(class_3222 player) {
        assertSame(garden, player.method_51469());
        int cx = ChaoGardenPortalState.getIslandCenterX(player.method_5667());
        int cz = ChaoGardenPortalState.getIslandCenterZ(player.method_5667());
        assertTrue(Math.hypot(player.method_23317() - cx, player.method_23321() - cz) < 40, "on the island round its centre");
        class_2248 under = garden.method_8320(player.method_24515().method_10074()).method_26204();
        // This passes when the block underfoot is one of the three listed, or when the player's
        // own cell holds portal, which covers a player who lands standing inside the island's
        // portal.
        assertTrue(Set.of(class_2246.field_10219, class_2246.field_10102, ModBlocks.CHAO_GARDEN_PORTAL).contains(under) || isPortal(garden, player.method_24515()),
                "stands on the island: " + under);
    }

    @Test
    void theKeyOpensAFrameThatTakesPlayersToTheirOwnIslandsAndBack() {
        class_3222 player = game.player();
        class_2338 inner = frame(Play.goTo(game, player, overworld, 20, 20).method_10069(0, 0, 3));
        key(player, inner);
        // All 6 inner cells, x 0 to 1 and y 0 to 2 from inner, must hold portal, not just the cell
        // the key was used next to.
        for (int x = 0; x < 2; x++) for (int y = 0; y < 3; y++) assertTrue(isPortal(overworld, inner.method_10069(x, y, 0)));

        game.teleport(player, overworld, class_243.method_24955(inner));
        game.tick(2);
        landsOnOwnIsland(player);

        class_3222 second = game.joinPlayer("Second");
        game.teleport(second, overworld, class_243.method_24955(inner));
        game.tick(2);
        landsOnOwnIsland(second);
        // Folds both centre coordinates into one long so that one assertNotEquals compares them
        // together; a centre of (3, 7) becomes 300007.
        assertNotEquals(ChaoGardenPortalState.getIslandCenterX(player.method_5667()) * 100000L + ChaoGardenPortalState.getIslandCenterZ(player.method_5667()),
                ChaoGardenPortalState.getIslandCenterX(second.method_5667()) * 100000L + ChaoGardenPortalState.getIslandCenterZ(second.method_5667()));

        class_2338 islandPortal = null;
        for (int dx = -6; dx <= 6; dx++) {
            for (int dy = -3; dy <= 4; dy++) {
                for (int dz = -6; dz <= 6; dz++) {
                    class_2338 p = player.method_24515().method_10069(dx, dy, dz);
                    // The null check keeps the first portal cell found in dx, dy, dz order inside
                    // the 13 by 8 by 13 box around the player.
                    if (islandPortal == null && isPortal(garden, p)) islandPortal = p;
                }
            }
        }
        assertTrue(islandPortal != null, "the island has its own portal");
        assertFalse(game.breakBlock(player, islandPortal), "the Garden's portal can't be broken");
        assertFalse(game.breakBlock(player, islandPortal.method_10074()), "nor its frame");
        // 120 ticks next to the portal without entering it must leave the player in the Garden.
        game.tick(120);
        assertSame(garden, player.method_51469(), "no trip back without stepping in");
        game.teleport(player, garden, class_243.method_24955(islandPortal));
        game.tick(2);
        assertSame(overworld, player.method_51469());
    }

    /**
     * Spawns a Chao and interacts with it twice with field_8037 in the main hand, then asserts
     * that a "Pickup" button could be clicked and returns the spawned Chao.
     */
    private ChaoEntity pickUpChaoAt(class_3222 player, class_3218 world, class_2338 at) {
        ChaoEntity chao = Play.spawnChao(world, at);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.interact(player, chao, class_1268.field_5808);
        game.interact(player, chao, class_1268.field_5808);
        game.tick(1);
        assertTrue(game.clickButton("Pickup"));
        game.tick(2);
        return chao;
    }

    @Test
    void theArrivalGraceEndsForEveryChaoItCoveredAndDoesNotOutliveAStop() {
        class_3222 player = game.player();
        class_2338 ground = Play.goTo(game, player, overworld, 60, 20);
        pickUpChaoAt(player, overworld, ground.method_10069(2, 1, 0));
        game.teleport(player, garden, new class_243(0.5, 70, 0.5));
        game.tick(10);
        // Finds the Chao by method_5854() == player, which the message below calls the Chao on the
        // player's back.
        ChaoEntity first = Play.chaos(garden).stream().filter(c -> c.method_5854() == player).findFirst().orElseThrow();
        assertTrue(player.method_5655() && first.method_5655(), "the player and the Chao on their back arrive protected");

        ChaoEntity second = pickUpChaoAt(player, garden, player.method_24515().method_10069(2, 0, 0));
        assertTrue(first.method_5854() == null && second.method_5854() == player, "the first Chao is set down for the second");
        game.tick(60);
        // 60 ticks after the second pickup, nobody covered is still protected, including first,
        // which left the player's back while the grace was running.
        assertFalse(player.method_5655() || first.method_5655() || second.method_5655(), "the grace ends for all it covered");
        assertTrue(game.attack(player, first), "the set-down Chao can be hurt again");

        game.teleport(player, overworld, class_243.method_24955(ground.method_10084()));
        game.tick(5);
        ChaoEntity back = Play.chaos(overworld).stream().filter(c -> c.method_5854() == player).findFirst().orElseThrow();
        assertTrue(player.method_5655() && back.method_5655());
        // Only 5 ticks have passed since arrival, fewer than the 10 after which protection still
        // held earlier, so the stop itself must be what clears it.
        game.stop();
        assertFalse(player.method_5655() || back.method_5655(), "nothing is saved still protected");
    }

    @Test
    void aFrameWithAGapStaysShut() {
        class_3222 player = game.player();
        class_2338 inner = frame(Play.goTo(game, player, overworld, -30, 20).method_10069(0, 0, 3));
        // Overwrites the ring cell at x 0, y 3 of the frame (inner plus (-1, 2, 0)) with
        // field_10124 before the key is used.
        overworld.method_8501(inner.method_10069(-1, 2, 0), class_2246.field_10124.method_9564());
        key(player, inner);
        assertFalse(isPortal(overworld, inner));
    }
}
