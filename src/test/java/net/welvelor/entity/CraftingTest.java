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

    private static class_2338 place(class_1935 item, class_2338 ground) {
        Play.hold(player, item);
        return Play.placeOn(game, player, ground);
    }

    private static int count(class_1263 chest, class_1792 item) {
        int n = 0;
        for (int i = 0; i < chest.method_5439(); i++) if (chest.method_5438(i).method_31574(item)) n += chest.method_5438(i).method_7947();
        return n;
    }

    @Test
    void aChaoThatWatchedACraftWorksTheChaoCraftingTable() {
        class_2338 ground = Play.goTo(game, player, world, 60, 60);
        ChaoEntity watcher = Play.spawnChao(world, ground.method_10069(2, 1, 0));
        watcher.setParent(player.method_5667(), game.server());
        watcher.setFollowing(true, player.method_5667());
        ChaoEntity stranger = Play.spawnChao(world, ground.method_10069(30, 1, 0));
        stranger.setParent(player.method_5667(), game.server());

        class_1799 crafted = game.craft(player, new class_1799(class_1802.field_8106), new class_1799(ModItems.CHAO_BAR));
        assertTrue(crafted.method_31574(ModItems.CHAO_CHEST));
        assertTrue(watcher.getSeenCraftedItems().contains(ModItems.CHAO_CHEST));
        assertTrue(watcher.getSkillExp(ChaoEntity.SKILL_INDEX_CRAFTING) > 0 || watcher.getSkillLevel(ChaoEntity.SKILL_INDEX_CRAFTING) > 0);
        assertFalse(stranger.getSeenCraftedItems().contains(ModItems.CHAO_CHEST), "a Chao that never watched");
        watcher.setFollowing(false, null);

        class_2338 tablePos = place(ModItems.CHAO_CRAFTING_TABLE, ground.method_10069(4, 0, 4));
        class_1263 blue = (ChaoChestBlockEntity) world.method_8321(place(ModItems.CHAO_CHEST, ground.method_10069(3, 0, 4)));
        class_1263 yellow = (ChaoChestBlockEntity) world.method_8321(place(ModItems.CHAO_CHEST_YELLOW, ground.method_10069(5, 0, 4)));
        blue.method_5447(0, new class_1799(class_1802.field_8106, 2));
        blue.method_5447(1, new class_1799(ModItems.CHAO_BAR, 2));
        ChaoCraftingTableBlockEntity table = (ChaoCraftingTableBlockEntity) world.method_8321(tablePos);

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.useBlock(player, tablePos, class_2350.field_11036, class_1268.field_5808);
        game.tick(1);
        class_437 screen = assertInstanceOf(ChaoCraftingTableScreen.class, game.client().field_1755);
        int panelX = (screen.field_22789 - 216) / 2, panelY = (screen.field_22790 - (44 + 5 * 22 + 30)) / 2;
        game.click(panelX + 20 + 5, panelY + 44 + 5);
        game.tick(1);
        assertEquals(class_2960.method_60655("welvelor", "chao_chest"), table.getTarget());

        class_3222 second = game.joinPlayer("Second");
        game.teleport(second, world, class_243.method_24955(tablePos.method_10069(0, 0, 2)));
        ServerPlayNetworking.receive(new SetChaoCraftingTargetPayload(tablePos, ""), second);
        game.tick(1);
        assertEquals(class_2960.method_60655("welvelor", "chao_chest"), table.getTarget(), "only the placer sets the target");

        game.tick(400);
        assertEquals(2, count(yellow, ModItems.CHAO_CHEST), "two chests crafted from the blue chest");
        assertEquals(0, count(blue, ModItems.CHAO_BAR));
        assertEquals(watcher.method_5667(), table.getWorkingChaoUuid(), "it waits at the table for more");
        assertFalse(table.getIdleReason().isEmpty());

        game.useBlock(player, tablePos, class_2350.field_11036, class_1268.field_5808);
        game.tick(1);
        assertTrue(game.clickButton("Unassign Chao"));
        game.tick(3);
        assertNull(table.getWorkingChaoUuid());
        blue.method_5447(0, new class_1799(class_1802.field_8106));
        blue.method_5447(1, new class_1799(ModItems.CHAO_BAR));
        game.tick(200);
        assertEquals(2, count(yellow, ModItems.CHAO_CHEST), "a released Chao stays off the table");
    }
}
