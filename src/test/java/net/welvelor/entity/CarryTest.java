/*
 * Checks carrying a Chao. After the menu's Pickup button the Chao rides the player, follows a
 * teleport, and is set down by a fresh sneak press or the carrier's hit. It also travels with the
 * player into the garden world while other Chao stay behind. The shared game and player move 20
 * blocks further per test, and each test gets its own Chao and an empty main hand.
 */
package net.welvelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CarryTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;
    static class_3222 player;
    static class_3218 overworld;
    static int spot;
    ChaoEntity chao;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
        player = game.player();
        overworld = game.server().method_30002();
    }

    @BeforeEach
    void aChaoBesideThePlayer() {
        spot += 20;
        class_2338 ground = Play.goTo(game, player, overworld, spot, 30);
        chao = Play.spawnChao(overworld, ground.method_10069(2, 1, 0));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
    }

    private void openMenu() {
        // A standing Chao is first made to sit, so the second interaction opens the menu either
        // way. One tick then lets the screen open.
        if (!chao.isSitting()) game.interact(player, chao, class_1268.field_5808);
        game.interact(player, chao, class_1268.field_5808);
        game.tick(1);
    }

    private void pickUp() {
        assertTrue(game.clickButton("Pickup"));
        // Two ticks let the pickup take effect before callers check what the Chao is riding.
        game.tick(2);
    }

    @Test
    void theChaoStaysOnTheBackUntilASneakOrAHitSetsItDown() {
        openMenu();
        pickUp();
        assertSame(player, chao.method_5854(), "the Chao rides on the player's back");
        game.teleport(player, overworld, player.method_19538().method_1031(6, 0, 3));
        game.tick(5);
        // A squared distance below 2 means it stayed within about 1.4 blocks after the 6-by-3
        // teleport.
        assertTrue(chao.method_5858(player) < 2.0, "it moves with the player");
        game.sneak(player, true);
        game.tick(2);
        game.sneak(player, false);
        assertNull(chao.method_5854());
        // The squared bounds place it between 0.5 and 3 blocks from the player.
        assertTrue(chao.method_5858(player) < 9.0 && chao.method_5858(player) > 0.25, "set down behind the player");

        openMenu();
        pickUp();
        assertSame(player, chao.method_5854());
        game.attack(player, chao);
        assertNull(chao.method_5854(), "the carrier's hit drops it");
    }

    @Test
    void aSneakHeldSinceThePickupDoesNotDropItOnlyAFreshPressDoes() {
        openMenu();
        // Sneak is pressed before the Pickup click and held through it, so it must not count as a
        // request to set the Chao down.
        game.sneak(player, true);
        pickUp();
        game.tick(5);
        assertSame(player, chao.method_5854());
        game.sneak(player, false);
        game.tick(1);
        // After the release above, this packet, built with its last flag true, is the fresh press.
        player.field_13987.method_12067(new class_2851(0.0F, 0.0F, false, true));
        game.tick(1);
        assertNull(chao.method_5854(), "the client's sneak press alone sets it down");
    }

    @Test
    void theChaoGoesAlongToAnotherDimension() {
        openMenu();
        pickUp();
        // A second Chao three blocks away is not carried, which shows that only the rider crosses.
        ChaoEntity stays = Play.spawnChao(overworld, chao.method_24515().method_10069(3, 0, 0));
        class_3218 garden = Play.garden(game);
        game.teleport(player, garden, new class_243(0.5, 70, 0.5));
        game.tick(5);
        assertSame(garden, player.method_51469());
        // The carried Chao is found by what it rides in the garden and then compared by UUID
        // rather than by object identity.
        ChaoEntity carried = Play.chaos(garden).stream().filter(c -> c.method_5854() == player).findFirst().orElseThrow();
        assertEquals(chao.method_5667(), carried.method_5667());
        assertTrue(Play.chaos(overworld).stream().noneMatch(c -> c.method_5667().equals(chao.method_5667())));
        assertTrue(Play.chaos(overworld).contains(stays), "a Chao it was not carrying stays behind");
    }
}
