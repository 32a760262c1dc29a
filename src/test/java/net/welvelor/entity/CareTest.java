/*
 * Plays care actions against a live Chao in the garden world: feeding, petting, the menu's Follow,
 * Free Roam, Name and Equip buttons, a trait quirk, a hit, death and a night's sleep. The game,
 * player and garden are shared by all tests. Before each test the player moves 20 blocks further
 * along, and a new Chao is spawned two blocks away. Sneaking is cleared and any open screen is
 * closed first, so no test inherits another's input state.
 */
package net.welvelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.client.gui.ChaoInventoryScreen;
import net.welvelor.client.gui.ChaoMenuScreen;
import net.welvelor.client.gui.ChaoNameScreen;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.network.ChaoSkillGainPayload;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CareTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;
    static class_3222 player;
    static class_3218 garden;
    /**
     * Offset along the garden that grows by 20 per test and is never reset, which keeps each
     * test's Chao apart from earlier ones.
     */
    static int spot;
    ChaoEntity chao;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
        player = game.player();
        garden = Play.garden(game);
    }

    @BeforeEach
    void aChaoBesideThePlayer() {
        spot += 20;
        class_2338 ground = Play.goTo(game, player, garden, spot, -10);
        chao = Play.spawnChao(garden, ground.method_10069(2, 1, 0));
        player.method_5660(false);
        game.client().method_1507(null);
    }

    /**
     * A plain interaction with a standing Chao makes it sit, as the Follow test shows. Callers
     * therefore interact once before this, so this interaction lands on the menu after one tick.
     */
    private void openMenu() {
        game.interact(player, chao, class_1268.field_5808);
        game.tick(1);
        assertInstanceOf(ChaoMenuScreen.class, game.client().field_1755);
    }

    @Test
    void feedingRaisesSkillAndBondUntilTheChaoIsFull() {
        // Feeds eight cod one at a time. The check after the loop shows that a ninth is not taken.
        for (int i = 0; i < 8; i++) {
            Play.hold(player, class_1802.field_8429);
            game.interact(player, chao, class_1268.field_5808);
        }
        assertTrue(chao.getSkillExp(0) > 0 || chao.getSkillLevel(0) > 0, "cod trains Swim");
        assertTrue(chao.getBondScore(player.method_5667()) > 0);
        assertTrue(game.payloadsSentTo(player).stream().anyMatch(p -> p instanceof ChaoSkillGainPayload));
        // One tick lets the client handle the skill-gain payload before the HUD text is read.
        game.tick(1);
        assertTrue(game.screenText().contains("Swim"), "the HUD shows the gain: " + game.screenText());
        Play.hold(player, class_1802.field_8429);
        game.interact(player, chao, class_1268.field_5808);
        assertEquals(1, player.method_6047().method_7947(), "the ninth cod is refused");
        assertTrue(Play.messages(player).get(Play.messages(player).size() - 1).contains("isn't hungry"));
    }

    @Test
    void sneakingWithAnEmptyHandPets() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        player.method_5660(true);
        game.interact(player, chao, class_1268.field_5808);
        // A single sneaking, empty-handed interaction with a fresh Chao gives a bond of exactly 6.
        assertEquals(6, chao.getBondScore(player.method_5667()));
    }

    @Test
    void theMenuSendsTheChaoToFollowAndBackToFreeRoam() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.interact(player, chao, class_1268.field_5808);
        assertTrue(chao.isSitting());
        openMenu();
        assertTrue(game.clickButton("Follow"));
        game.tick(1);
        assertTrue(chao.isFollowing());
        assertFalse(chao.isSitting());
        // Moving ten blocks east makes the squared distance about 100. After 100 ticks it must
        // fall below 36, that is, within six blocks.
        game.teleport(player, garden, player.method_19538().method_1031(10, 0, 0));
        game.tick(100);
        assertTrue(chao.method_5858(player) < 36, "it follows the player");
        game.interact(player, chao, class_1268.field_5808);
        openMenu();
        assertTrue(game.clickButton("Free Roam"));
        game.tick(1);
        assertFalse(chao.isFollowing());
    }

    @Test
    void namingMakesThePlayerItsParent() {
        game.interact(player, chao, class_1268.field_5808);
        openMenu();
        game.clickButton("Name");
        assertInstanceOf(ChaoNameScreen.class, game.client().field_1755);
        game.type("Mo");
        game.clickButton("Done");
        game.tick(1);
        assertEquals("Mo", chao.method_5477().getString());
        assertEquals(player.method_5667(), chao.getParentUuid());
    }

    @Test
    void equipOpensTheChaoInventoryWithItsSlots() {
        chao.setParent(player.method_5667(), game.server());
        game.interact(player, chao, class_1268.field_5808);
        openMenu();
        game.clickButton("Equip");
        game.tick(1);
        ChaoInventoryScreen screen = assertInstanceOf(ChaoInventoryScreen.class, game.client().field_1755);
        int power = chao.getSkillLevel(3);
        // Expected size is 2 + power / 5 + 36 with integer division. At power 12 that is 2 + 2 +
        // 36 = 40.
        assertEquals(2 + power / 5 + 36, screen.method_17577().field_7761.size());

        class_1799 apple = new class_1799(class_1802.field_8279);
        class_1735 slot = screen.method_17577().field_7761.get(0);
        slot.method_53512(apple); // what the server's slot update sets on the client
        class_332 frame = new class_332();
        // The cursor lands 4 pixels inside slot 0. The test centres a 176-wide panel whose height
        // is 114 plus 18 per row of nine Chao slots. (n + 8) / 9 rounds up, so 2 slots still take
        // one row.
        screen.method_25394(frame, (screen.field_22789 - 176) / 2 + slot.field_7873 + 4,
                (screen.field_22790 - 114 - (2 + power / 5 + 8) / 9 * 18) / 2 + slot.field_7872 + 4, 0.0F);
        assertTrue(frame.drawnText().stream().anyMatch(t -> t.text().equals(apple.method_7964().getString())), "the hovered item's tooltip");

        // Moving 20 blocks away and ticking twice gives the server and the client time to close
        // the inventory.
        game.teleport(player, garden, player.method_19538().method_1031(20, 0, 0));
        game.tick(2);
        assertEquals(null, player.field_7512, "walking away closes the Chao's inventory");
        assertEquals(null, game.client().field_1755);
    }

    @Test
    void aStargazingQuirkKeepsTheHeadRaisedWhileItLasts() {
        // Writes a one-entry trait list into the Chao's saved tag and loads the tag back, which
        // gives it the trait without any setter.
        class_2487 nbt = chao.method_5647(new class_2487());
        class_2499 traits = new class_2499();
        traits.add(class_2497.method_23247(32));
        nbt.method_10566("ChaoTraitIds", traits);
        chao.method_5651(nbt);
        ChaoTraitQuirkGoal quirk = new ChaoTraitQuirkGoal(chao);
        while (!quirk.method_6264()) {
            // its cooldown, then the roll
        }
        quirk.method_6269();
        for (int i = 0; i < 5; i++) {
            quirk.method_6268();
            chao.method_5988().method_6231();
        }
        assertTrue(chao.method_36455() < -45.0F, "still looking up: " + chao.method_36455());
    }

    @Test
    void aHitLowersBondAndTheChaoFlees() {
        chao.setParent(player.method_5667(), game.server());
        // A sneaking interaction pets the Chao first, so its bond is above zero before the hit
        // takes 15 away.
        player.method_5660(true);
        game.interact(player, chao, class_1268.field_5808);
        player.method_5660(false);
        double before = chao.method_5858(player);
        int bond = chao.getBondScore(player.method_5667());
        game.attack(player, chao);
        assertEquals(bond - 15, chao.getBondScore(player.method_5667()));
        game.tick(60);
        // Compares squared distances: over 60 ticks the squared gap must grow by more than 9.
        assertTrue(chao.method_5858(player) > before + 9, "it runs from the player");
    }

    @Test
    void anOwnedChaoThatDiesIsCarriedIntoItsOwnersPc() {
        chao.setParent(player.method_5667(), game.server());
        chao.method_5643(garden.method_48963().method_48830(), 1000.0F);
        game.tick(60);
        assertTrue(chao.method_31481());
        List<class_2487> stored = ChaoPcStorageData.get(game.server()).getStored(player.method_5667());
        // Stored entries are matched by their UUID tag against the dead Chao's id.
        assertTrue(stored.stream().anyMatch(t -> t.method_25926("UUID").equals(chao.method_5667())));
        assertTrue(Play.messages(player).get(Play.messages(player).size() - 1).contains("carried safely into your Chao PC"));
    }

    @Test
    void aChaoThatSleepsThroughTheNightWakesWellRested() {
        // the goal selector checks its goals on even ticks of the Chao's age: sunrise falls on one
        garden.method_29199(14000L + (chao.field_6012 + 1) % 2);
        // If the age is even the clock starts at 14001, and if odd at 14000, so the clock and the
        // age always differ in parity. After 9000 ticks the clock is near 23000, and the 1200 that
        // follow carry it past 24000.
        game.tick(9000);
        assertTrue(chao.isSleepingVisually());
        assertFalse(chao.isWellRested());
        game.tick(1200);
        assertTrue(chao.isWellRested(), "woken at sunrise after a full sleep");
    }
}
