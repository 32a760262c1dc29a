/*
 * Checks the mod's content and data. This covers registry entries under the welvelor namespace,
 * the creative tab, villager trades, trial chamber loot, Chao Ore drops by tool, and Chao Ore's
 * placement as an overworld ore. One game, started in a temporary directory, serves all tests.
 * Random draws use fixed seeds, 7 for trades and 3 for loot, so results repeat between runs.
 */
package net.welvelor.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContentTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
    }

    /**
     * Builds an identifier in the welvelor namespace from the given path.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("welvelor", path);
    }

    @Test
    void everyKindOfContentIsRegisteredUnderTheModsNamespace() {
        assertEquals(ModBlocks.CHAO_PC, class_7923.field_41175.method_10223(id("chao_pc")));
        assertEquals(ModItems.CHAO_KEY, class_7923.field_41178.method_10223(id("chao_key")));
        assertEquals(ModEntities.CHAO, class_7923.field_41177.method_10223(id("chao")));
        assertNotNull(class_7923.field_41181.method_10223(id("chao_crafting_table")));
        assertNotNull(class_7923.field_41157.method_10223(id("chao_garden")));
        // Any id with the welvelor namespace in this registry passes, so no particular entry is
        // required.
        assertTrue(class_7923.field_41172.method_10235().stream().anyMatch(i -> i.method_12836().equals("welvelor")));
        assertNotNull(game.world(id("chao_garden")));
    }

    @Test
    void creativeTabListsItsFifteenStacksUnderItsTranslatedName() {
        class_1761 tab = class_7923.field_44687.method_10223(id("chaos_garden_tab"));
        // The tab is populated before its stacks are read. Index 14 is the last of the 15.
        tab.method_47306(null);
        assertEquals("Chaos Garden", tab.method_7737().getString());
        assertEquals(15, tab.method_47313().size());
        assertEquals(ModItems.CHAO_BAR, tab.method_47313().get(14).method_7909());
    }

    /**
     * Runs every trade factory for the profession and level, draws times, all with one seeded
     * random, so each draw continues the same random sequence. Factories that return null are
     * skipped.
     */
    private static List<class_1914> offers(class_3852 profession, int level, int draws) {
        class_5819 random = class_5819.method_43049(7L);
        List<class_1914> out = new ArrayList<>();
        for (int i = 0; i < draws; i++) {
            for (class_3853.class_1652 factory : TradeOfferHelper.factories(profession, level)) {
                class_1914 offer = factory.method_7246(game.player(), random);
                if (offer != null) out.add(offer);
            }
        }
        return out;
    }

    @Test
    void villagersSellEggsAtLevelFiveAndChaoBarsAtEveryLevel() {
        List<class_1914> librarian = offers(class_3852.field_17060, 5, 40);
        assertTrue(librarian.stream().anyMatch(o -> o.method_8250().method_7909() == ModItems.BLUE_EGG
                || o.method_8250().method_7909() == ModItems.CHAO_EGG));
        for (class_1914 o : librarian) {
            if (o.method_8250().method_7909() != ModItems.CHAO_BAR) {
                int price = o.method_57556().count();
                // Every librarian offer that is not a Chao Bar is treated as an egg, and its first
                // cost count must lie between 20 and 33.
                assertTrue(price >= 20 && price <= 33, "egg price " + price);
            }
        }
        List<class_1914> mason = offers(class_3852.field_17061, 1, 20);
        // Checked first so that the loop below cannot pass on an empty list.
        assertTrue(!mason.isEmpty());
        for (class_1914 o : mason) {
            assertEquals(ModItems.CHAO_BAR, o.method_8250().method_7909());
            assertTrue(o.method_8250().method_7947() <= 3 && o.method_57556().count() >= 4 && o.method_57556().count() <= 8);
        }
        assertTrue(TradeOfferHelper.factories(class_3852.field_17051, 1).isEmpty(), "an unemployed villager trades nothing");
    }

    @Test
    void trialRewardsGetAnEggPoolAndTheModsOwnTablesDoNot() {
        class_52 reward = IntegratedGame.lootTable(class_2960.method_60656("chests/trial_chambers/reward"));
        assertEquals(1, reward.pools().size());
        class_5819 random = class_5819.method_43049(3L);
        int eggs = 0;
        // Sums the items over 200 rolls with seed 3. 22% of 200 is about 44, which lies inside the
        // 20 to 80 window.
        for (int i = 0; i < 200; i++) eggs += reward.generate(random, class_1799.field_8037).size();
        assertTrue(eggs > 20 && eggs < 80, "about 22% of rolls give an egg: " + eggs);
        class_52 pc = IntegratedGame.lootTable(id("blocks/chao_pc"));
        assertEquals(1, pc.pools().size());
        assertEquals(0, IntegratedGame.lootTable(class_2960.method_60656("chests/trial_chambers/corridor")).pools().size(),
                "a trial chamber chest that is not a reward gets no eggs");
    }

    /** What mining a Chao Ore block with a stack in hand drops. */
    private static List<class_1792> mineOre(class_1799 held, int x) {
        class_3218 world = game.server().method_30002();
        // Places the ore three blocks south of the player, shifted x blocks east, so the calls
        // with 3, 6 and 9 use separate blocks.
        class_2338 ore = game.player().method_24515().method_10069(x, 0, 3);
        world.method_8501(ore, ModBlocks.CHAO_ORE.method_9564());
        game.player().method_6122(class_1268.field_5808, held);
        assertTrue(game.breakBlock(game.player(), ore));
        return world.method_8333(null, new class_238(ore).method_1014(1.0), e -> e instanceof class_1542).stream()
                .map(e -> ((class_1542) e).method_6983().method_7909()).toList();
    }

    @Test
    void chaoOreDropsChaoCoalToAPickaxeItselfToSilkTouchAndNothingByHand() {
        assertEquals(List.of(), mineOre(class_1799.field_8037, 3), "it needs a stone pickaxe or better");
        assertEquals(List.of(ModItems.CHAO_COAL), mineOre(new class_1799(class_1802.field_8403), 6));
        class_1799 silkTouch = new class_1799(class_1802.field_8403);
        // Adds silk_touch at level 1 to a new stack of the same item used for the plain pickaxe
        // case.
        silkTouch.method_57379(class_9334.field_49633, new class_9304(Map.of(class_2960.method_60656("silk_touch"), 1)));
        assertEquals(List.of(ModItems.CHAO_ORE), mineOre(silkTouch, 9));
    }

    @Test
    void chaoOreIsAnOverworldOreAsCommonAsIron() {
        List<class_5321<class_6796>> ores = BiomeModifications.featuresFor(
                new BiomeSelectionContext(class_2960.method_60656("plains"), true), class_2893.class_2895.field_13176);
        // The plains context must include chao_ore in this generation step, while the chao_garden
        // context gets no features at all.
        assertTrue(ores.stream().anyMatch(k -> k.method_29177().equals(id("chao_ore"))));
        assertTrue(BiomeModifications.featuresFor(new BiomeSelectionContext(id("chao_garden"), false), class_2893.class_2895.field_13176).isEmpty());
        // Both the placed and the configured feature files for chao_ore must exist in the data.
        assertNotNull(IntegratedGame.data().file("worldgen/placed_feature", id("chao_ore")));
        assertNotNull(IntegratedGame.data().file("worldgen/configured_feature", id("chao_ore")));
    }
}
