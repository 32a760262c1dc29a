/*
 * Exercises Chao eggs end to end in an integrated game booted once for the class: hatching in the
 * Chao Garden, names carried from a Name Tag through breaking and placing again, eggs that stay
 * put outside the Garden, and a dying Chao returning from its egg. All tests share one player and
 * world, so each works at its own x/z spot to keep eggs and Chao from different tests apart.
 */
package net.welvelor.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EggsTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;
    static class_3222 player;
    static class_3218 garden;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
        player = game.player();
        garden = Play.garden(game);
    }

    /** Places an egg item beside the player in the Garden, lets it hatch, and returns the Chao standing there. */
    private static ChaoEntity hatch(class_1935 egg, int x, int z, java.util.function.Consumer<class_2338> beforeHatch) {
        return hatch(new class_1799(egg), x, z, beforeHatch);
    }

    private static ChaoEntity hatch(class_1799 egg, int x, int z, java.util.function.Consumer<class_2338> beforeHatch) {
        // The egg goes two blocks along x from the player's ground block, near enough for the
        // player to schedule the hatch.
        class_2338 ground = Play.goTo(game, player, garden, x, z);
        player.method_6122(class_1268.field_5808, egg);
        class_2338 eggPos = Play.placeOn(game, player, ground.method_10069(2, 0, 0));
        assertTrue(garden.method_8320(eggPos).method_26204() instanceof ChaoEggBlock);
        beforeHatch.accept(eggPos);
        // Chao already in the world, so the new one can be told apart.
        List<ChaoEntity> before = Play.chaos(garden);
        // 20 ticks for the nearby player to schedule the hatch, then 1200 more for it to hatch.
        game.tick(20);
        assertTrue(garden.method_8320(eggPos).method_11654(ChaoEggBlock.HATCH_SCHEDULED), "a player near it schedules the hatch");
        game.tick(1200);
        assertTrue(garden.method_8320(eggPos).method_26215(), "the egg is gone");
        List<ChaoEntity> born = Play.chaos(garden).stream()
                .filter(c -> !before.contains(c) && c.method_24515().method_10262(eggPos) <= 2).toList();
        assertEquals(1, born.size(), "one Chao stands where the egg was");
        return born.get(0);
    }

    /** Right-clicks a placed egg with a renamed Name Tag. */
    private static void nameTag(class_2338 eggPos, String name) {
        class_1799 tag = new class_1799(class_1802.field_8448);
        tag.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        player.method_6122(class_1268.field_5808, tag);
        game.useBlock(player, eggPos, class_2350.field_11043, class_1268.field_5808);
        // An empty hand shows the egg took the tag.
        assertTrue(player.method_6047().method_7960(), "the tag is used up");
    }

    @Test
    void aBlueEggHatchesIntoABlueChao() {
        assertEquals(ChaoColor.BLUE, hatch(ModItems.BLUE_EGG, 0, 0, p -> { }).getChaoColor());
    }

    @Test
    void aNameTagUsedOnTheEggNamesTheHatchling() {
        assertEquals("Pip", hatch(ModItems.CHAO_EGG, 0, 8, eggPos -> nameTag(eggPos, "Pip")).method_5477().getString());
    }

    @Test
    void aNamedEggBrokenAndPlacedAgainKeepsItsName() {
        class_2338 ground = Play.goTo(game, player, garden, -6, 8);
        Play.hold(player, ModItems.ORANGE_EGG);
        // Offset 1 rather than 2; this egg is only named and broken here, not hatched.
        class_2338 eggPos = Play.placeOn(game, player, ground.method_10069(1, 0, 0));
        nameTag(eggPos, "Bo");
        assertTrue(game.breakBlock(player, eggPos));
        // The first item entity within 1.5 blocks of the broken egg is taken as its drop.
        class_1542 drop = (class_1542) garden.method_8333(null, new class_238(eggPos).method_1014(1.5), e -> e instanceof class_1542).get(0);
        // Hatches the dropped stack at another spot, so only the stack can carry the name.
        assertEquals("Bo", hatch(drop.method_6983(), 20, 20, p -> { }).method_5477().getString());
    }

    @Test
    void anEggInTheOverworldNeverHatchesAndRemindsOnce() {
        class_3218 overworld = game.server().method_30002();
        class_2338 ground = Play.goTo(game, player, overworld, 40, 40);
        Play.hold(player, ModItems.GREEN_EGG);
        class_2338 eggPos = Play.placeOn(game, player, ground.method_10069(2, 0, 0));
        // Only messages from here on are compared.
        int before = player.receivedMessages().size();
        // 1300 ticks outlasts the 20 + 1200 that hatch an egg in the Garden.
        game.tick(1300);
        assertTrue(overworld.method_8320(eggPos).method_26204() instanceof ChaoEggBlock);
        assertFalse(overworld.method_8320(eggPos).method_11654(ChaoEggBlock.HATCH_SCHEDULED));
        List<String> said = Play.messages(player).subList(before, player.receivedMessages().size());
        // Exactly one message in the whole window shows the reminder isn't repeated.
        assertEquals(List.of("This Chao egg will only hatch in the Chao Garden - bring it there."), said);
    }

    @Test
    void anOwnerlessChaoThatDiesIsRebornFromItsEggAsItself() {
        class_2338 ground = Play.goTo(game, player, garden, -12, 0);
        // One block above the ground so it stands on it; no owner is set on it.
        ChaoEntity chao = Play.spawnChao(garden, ground.method_10069(3, 1, 0));
        chao.setChaoColor(ChaoColor.YELLOW);
        chao.method_5665(class_2561.method_43470("Old Timer"));
        java.util.UUID id = chao.method_5667();
        // 1000 damage kills it outright.
        chao.method_5643(garden.method_48963().method_48830(), 1000.0F);
        game.tick(200);
        // Removal after 200 ticks is taken as it having turned into an egg.
        assertTrue(chao.method_31481(), "it leaves an egg behind");
        game.tick(1300);
        // Matching by UUID shows the reborn Chao is the same one, not a new hatchling.
        List<ChaoEntity> back = Play.chaos(garden).stream().filter(c -> c.method_5667().equals(id)).toList();
        assertEquals(1, back.size());
        assertEquals("Old Timer", back.get(0).method_5477().getString());
        assertEquals(ChaoColor.YELLOW, back.get(0).getChaoColor());
    }
}
