/*
 * Tests Chao crafting in the overworld. A following Chao learns a recipe by watching the player
 * craft. A Chao that knows the target works a Chao Crafting Table, taking ingredients from the
 * blue chest to the west and filling the yellow chest to the east. Each test builds its own site
 * at x 60, 160, 260 or 360, so tables and Chao from one test do not reach another. Targets are set
 * through the table screen or by passing SetChaoCraftingTargetPayload to
 * ServerPlayNetworking.receive as a given player.
 */
package net.welvelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.block.ChaoChestBlockEntity;
import net.welvelor.block.ChaoCraftingTableBlockEntity;
import net.welvelor.client.gui.ChaoCraftingTableScreen;
import net.welvelor.network.SetChaoCraftingTargetPayload;
import net.welvelor.registry.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CraftingTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;
    static class_3222 player;
    static class_3218 world;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
        player = game.player();
        world = game.server().method_30002();
    }

    /**
     * Holds the item and places it on the given ground, returning the position Play.placeOn
     * reports.
     */
    private static class_2338 place(class_1935 item, class_2338 ground) {
        Play.hold(player, item);
        return Play.placeOn(game, player, ground);
    }

    /**
     * Sums the stack sizes of every slot holding the item, so items split across slots are counted
     * together. An empty chest gives 0.
     */
    private static int count(class_1263 chest, class_1792 item) {
        int n = 0;
        for (int i = 0; i < chest.method_5439(); i++) if (chest.method_5438(i).method_31574(item)) n += chest.method_5438(i).method_7947();
        return n;
    }

    /** The player's Chao that has seen an item crafted, beside the player. */
    private static ChaoEntity chaoKnowing(class_2338 ground, class_1792 item) {
        // addSeenCraftedItem marks the item directly, skipping the watching step that the first
        // test covers.
        ChaoEntity chao = Play.spawnChao(world, ground.method_10069(2, 1, 0));
        chao.setParent(player.method_5667(), game.server());
        chao.addSeenCraftedItem(item);
        return chao;
    }

    /** A Chao Crafting Table with the blue chest west of it and the yellow one east; returns the table. */
    private static class_2338 workshop(class_2338 ground) {
        // Blue goes at x+3, yellow at x+5 and the table between them at x+4, all four blocks south
        // of ground. The table's west neighbour is therefore blue and its east neighbour yellow.
        place(ModItems.CHAO_CHEST, ground.method_10069(3, 0, 4));
        place(ModItems.CHAO_CHEST_YELLOW, ground.method_10069(5, 0, 4));
        return place(ModItems.CHAO_CRAFTING_TABLE, ground.method_10069(4, 0, 4));
    }

    @Test
    void aFollowingChaoWatchingACraftLearnsTheRecipe() {
        class_2338 ground = Play.goTo(game, player, world, 60, 60);
        ChaoEntity watcher = Play.spawnChao(world, ground.method_10069(2, 1, 0));
        watcher.setParent(player.method_5667(), game.server());
        watcher.setFollowing(true, player.method_5667());
        // This Chao also belongs to the player but stands 30 blocks off and does not follow.
        ChaoEntity stranger = Play.spawnChao(world, ground.method_10069(30, 1, 0));
        stranger.setParent(player.method_5667(), game.server());

        // One of each ingredient must yield a Chao Chest.
        class_1799 crafted = game.craft(player, new class_1799(class_1802.field_8106), new class_1799(ModItems.CHAO_BAR));
        assertTrue(crafted.method_31574(ModItems.CHAO_CHEST));
        assertTrue(watcher.getSeenCraftedItems().contains(ModItems.CHAO_CHEST));
        assertTrue(watcher.getSkillExp(ChaoEntity.SKILL_INDEX_CRAFTING) > 0 || watcher.getSkillLevel(ChaoEntity.SKILL_INDEX_CRAFTING) > 0);
        assertFalse(stranger.getSeenCraftedItems().contains(ModItems.CHAO_CHEST), "a Chao that never watched");
    }

    @Test
    void aChaoThatKnowsTheTargetWorksTheTableUntilUnassigned() {
        class_2338 ground = Play.goTo(game, player, world, 160, 60);
        ChaoEntity worker = chaoKnowing(ground, ModItems.CHAO_CHEST);
        class_2338 tablePos = workshop(ground);
        ChaoCraftingTableBlockEntity table = (ChaoCraftingTableBlockEntity) world.method_8321(tablePos);
        class_1263 blue = (ChaoChestBlockEntity) world.method_8321(tablePos.method_10069(-1, 0, 0));
        class_1263 yellow = (ChaoChestBlockEntity) world.method_8321(tablePos.method_10069(1, 0, 0));
        // Two sets of ingredients go in, so exactly two chests should come out.
        blue.method_5447(0, new class_1799(class_1802.field_8106, 2));
        blue.method_5447(1, new class_1799(ModItems.CHAO_BAR, 2));

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.useBlock(player, tablePos, class_2350.field_11036, class_1268.field_5808);
        game.tick(1);
        class_437 screen = assertInstanceOf(ChaoCraftingTableScreen.class, game.client().field_1755);
        // The panel is 216 wide and 44 + 5 * 22 + 30 = 184 tall, centred on the screen. The click
        // lands 5 pixels into the first entry, which starts 20 in and 44 down.
        int panelX = (screen.field_22789 - 216) / 2, panelY = (screen.field_22790 - (44 + 5 * 22 + 30)) / 2;
        game.click(panelX + 20 + 5, panelY + 44 + 5);
        game.tick(1);
        assertEquals(class_2960.method_60655("welvelor", "chao_chest"), table.getTarget());

        class_3222 second = game.joinPlayer("Second");
        game.teleport(second, world, class_243.method_24955(tablePos.method_10069(0, 0, 2)));
        // The second player stands two blocks south of the table and sends an empty target, which
        // would clear the target if it were accepted.
        ServerPlayNetworking.receive(new SetChaoCraftingTargetPayload(tablePos, ""), second);
        game.tick(1);
        assertEquals(class_2960.method_60655("welvelor", "chao_chest"), table.getTarget(), "only the placer sets the target");

        // 400 ticks give the worker time to reach the table and use both sets of ingredients.
        game.tick(400);
        assertEquals(2, count(yellow, ModItems.CHAO_CHEST), "two chests crafted from the blue chest");
        assertEquals(0, count(blue, ModItems.CHAO_BAR));
        assertEquals(worker.method_5667(), table.getWorkingChaoUuid(), "it waits at the table for more");
        // With the bars used up, the worker stays assigned and the table reports why it is idle.
        assertFalse(table.getIdleReason().isEmpty());

        game.useBlock(player, tablePos, class_2350.field_11036, class_1268.field_5808);
        game.tick(1);
        assertTrue(game.clickButton("Unassign Chao"));
        game.tick(3);
        assertNull(table.getWorkingChaoUuid());
        // A fresh set of ingredients after unassigning would be used if any Chao took the table
        // again.
        blue.method_5447(0, new class_1799(class_1802.field_8106));
        blue.method_5447(1, new class_1799(ModItems.CHAO_BAR));
        game.tick(200);
        assertEquals(2, count(yellow, ModItems.CHAO_CHEST), "a released Chao stays off the table");
    }

    @Test
    void aWorkingChaoLetsGoWhenTheTargetBecomesARecipeItNeverSaw() {
        class_2338 ground = Play.goTo(game, player, world, 260, 60);
        ChaoEntity ember = chaoKnowing(ground, ModItems.CHAO_CHEST);
        // A second Chao that knows only the yellow chest is placed three blocks north and made to
        // sit.
        chaoKnowing(ground.method_10069(0, 0, -3), ModItems.CHAO_CHEST_YELLOW).setSitting(true);
        class_2338 tablePos = workshop(ground);
        ChaoCraftingTableBlockEntity table = (ChaoCraftingTableBlockEntity) world.method_8321(tablePos);
        ServerPlayNetworking.receive(new SetChaoCraftingTargetPayload(tablePos, "welvelor:chao_chest"), player);
        // After 120 ticks Ember, the one that knows chao_chest, should hold the table.
        game.tick(120);
        assertEquals(ember.method_5667(), table.getWorkingChaoUuid());

        class_1263 blue = (ChaoChestBlockEntity) world.method_8321(tablePos.method_10069(-1, 0, 0));
        blue.method_5447(0, new class_1799(class_1802.field_8106));
        blue.method_5447(1, new class_1799(ModItems.CHAO_BAR));
        // A third item is added beside the chest ingredients before the target switches to the
        // yellow chest.
        blue.method_5447(2, new class_1799(class_1802.field_8192));
        ServerPlayNetworking.receive(new SetChaoCraftingTargetPayload(tablePos, "welvelor:chao_chest_yellow"), player);
        game.tick(200);
        // No yellow chest appears in 200 ticks, even though the yellow-chest Chao is nearby but
        // sitting.
        assertEquals(0, count((ChaoChestBlockEntity) world.method_8321(tablePos.method_10069(1, 0, 0)), ModItems.CHAO_CHEST_YELLOW));
        assertFalse(ember.method_5667().equals(table.getWorkingChaoUuid()), "Ember does not work a recipe it never saw");
    }

    @Test
    void aBrokenChaoChestDropsWhatItHolds() {
        class_2338 ground = Play.goTo(game, player, world, 360, 60);
        class_2338 chestPos = place(ModItems.CHAO_CHEST_YELLOW, ground.method_10069(2, 0, 0));
        ((ChaoChestBlockEntity) world.method_8321(chestPos)).method_5447(5, new class_1799(ModItems.CHAO_BAR, 7));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The player opens the chest, which holds seven bars in slot 5, before a second player
        // breaks it, so the open screen must close too.
        game.useBlock(player, chestPos, class_2350.field_11036, class_1268.field_5808);
        assertTrue(game.breakBlock(game.joinPlayer("Breaker"), chestPos));
        game.tick(1);
        assertNull(player.field_7512, "the screen of a broken chest closes");
        int bars = 0;
        // Scans item entities within one block of the chest and sums their bar counts, so bars
        // split into several drops still total 7.
        for (class_1297 e : world.method_8333(null, new class_238(chestPos).method_1014(1.0), e -> e instanceof class_1542)) {
            if (((class_1542) e).method_6983().method_31574(ModItems.CHAO_BAR)) bars += ((class_1542) e).method_6983().method_7947();
        }
        assertEquals(7, bars);
    }
}
