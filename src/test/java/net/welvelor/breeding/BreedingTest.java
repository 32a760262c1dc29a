/*
 * Breeding tests sharing one game, started once for the class, on the Garden world; before each
 * test the world clock is moved to just past the start of a new day, and each test places its Chao
 * at its own ground spot. Adults are made by writing a birth time of 0 and today's breed-roll day
 * into the Chao's saved data and loading it back, so only the test opens a mating window. The
 * tests cover choosing a partner on the partner screen, laying and hatching an egg with its
 * lineage recorded, listing ineligible partners with reasons, how the window ends, which colours a
 * child shows and carries, and refusal between close relatives.
 */
package net.welvelor.breeding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.block.ChaoEggBlock;
import net.welvelor.client.gui.ChaoBreedingPartnerScreen;
import net.welvelor.client.gui.ChaoFamilyTreeScreen;
import net.welvelor.data.ChaoLineageData;
import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BreedingTest {
    /**
     * Static because boot starts the one shared game for every test in the class.
     */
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

    /** Each test starts at dawn of a day of a Garden that has run for weeks, so Chao born on day 0 are adults. */
    @BeforeEach
    void dawn() throws ReflectiveOperationException {
        // The world's field named 'time' is set by reflection; if that field can't be found, every
        // test fails with the declared ReflectiveOperationException.
        java.lang.reflect.Field time = class_1937.class.getDeclaredField("time");
        time.setAccessible(true);
        // days is incremented before use, so the first test runs at (40 + 1) * 24000 + 10 = 984010
        // and each later test one full day further on.
        time.setLong(garden, (40 + ++days) * 24000L + 10);
    }

    /**
     * Counts the tests run so far, giving each test a day of its own.
     */
    static int days;

    private static ChaoEntity adult(class_2338 at, String name) {
        ChaoEntity chao = Play.spawnChao(garden, at);
        chao.method_5665(class_2561.method_43470(name));
        chao.setParent(player.method_5667(), game.server());
        class_2487 nbt = new class_2487();
        // The Chao is saved to a fresh tag and two values are overwritten before loading it back;
        // every other saved value goes through unchanged.
        chao.method_5647(nbt);
        // With the clock at day 41 or later, a birth time of 0 makes the Chao an adult.
        nbt.method_10544("ChaoBirthTime", 0L);
        // today's mating roll is already behind it: only the test opens a window
        nbt.method_10544("ChaoLastBreedRollDay", garden.method_8510() / 24000L);
        chao.method_5651(nbt);
        return chao;
    }

    private static void openPartners(ChaoEntity recipient) {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Interacting with this flag false opens the partner screen; the window test sets it true
        // to end a window instead.
        player.method_5660(false);
        game.interact(player, recipient, class_1268.field_5808);
        game.tick(1);
        assertInstanceOf(ChaoBreedingPartnerScreen.class, game.client().field_1755);
        game.renderFrame();
    }

    /** Clicks the partner list's row that shows this name. */
    private static void choose(String name) {
        // The name must match exactly, so 'Bro' can't hit a longer label; the click lands 2 pixels
        // inside the text and one tick lets the server act.
        class_332.DrawnText row = game.renderFrame().drawnText().stream().filter(t -> t.text().equals(name)).findFirst().orElseThrow();
        game.click(row.x() + 2, row.y() + 2);
        game.tick(1);
    }

    @Test
    void twoAdultsOfOneOwnerMakeAnEggThatHatchesIntoTheirFamily() {
        class_2338 ground = Play.goTo(game, player, garden, -20, -20);
        ChaoEntity mum = adult(ground.method_10069(2, 1, 0), "Mum");
        ChaoEntity dad = adult(ground.method_10069(2, 1, 5), "Dad");
        mum.enterBreedableState(true);
        openPartners(mum);
        choose("Dad");
        // Choosing Dad on Mum's partner screen gives Dad an approach job toward her.
        assertTrue(dad.hasBreedingApproachJob());
        class_2338 egg = null;
        // Searches for up to 60 rounds of 10 ticks, scanning a 7 by 5 by 7 box around the mother
        // each round; the outer loop stops on the first round that finds an egg.
        for (int i = 0; i < 60 && egg == null; i++) {
            game.tick(10);
            for (int dx = -3; dx <= 3; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -3; dz <= 3; dz++) {
                class_2338 p = mum.method_24515().method_10069(dx, dy, dz);
                if (garden.method_8320(p).method_26204() instanceof ChaoEggBlock) egg = p;
            }
        }
        assertTrue(egg != null, "an egg lies beside the mother");
        // Laying the egg ends the mother's breedable state.
        assertFalse(mum.isBreedable());
        // The egg has 1300 more ticks to hatch; its block must be empty afterwards.
        game.tick(1300);
        assertTrue(garden.method_8320(egg).method_26215(), "the egg hatched");
        List<UUID> children = ChaoLineageData.get(game.server()).getChildren(mum.method_5667());
        // One or two children are accepted, since an egg may give twins; the first child's parents
        // must be recorded mother first, and its generation must be 1.
        assertTrue(children.size() == 1 || children.size() == 2, "one egg, or twins");
        ChaoEntity kid = (ChaoEntity) garden.method_14190(children.get(0));
        assertEquals(List.of(mum.method_5667(), dad.method_5667()), ChaoLineageData.get(game.server()).getParents(kid.method_5667()));
        assertEquals(1, kid.getGeneration());
        mum.setSitting(true);
        // The mother is set sitting and moved 10 along from the child, so the child must walk to
        // her.
        mum.method_5808(kid.method_23317() + 10, kid.method_23318(), kid.method_23321(), 0.0F, 0.0F);
        for (int dx = 0; dx <= 11; dx++) for (int dz = -1; dz <= 1; dz++) { // a clear level way: the stand-in walks straight
            garden.method_8501(kid.method_24515().method_10069(dx, -1, dz), class_2246.field_10340.method_9564());
            garden.method_8501(kid.method_24515().method_10069(dx, 0, dz), class_2246.field_10124.method_9564());
            garden.method_8501(kid.method_24515().method_10069(dx, 1, dz), class_2246.field_10124.method_9564());
        }
        game.tick(300);
        assertTrue(kid.method_5858(mum) <= 49, "the newborn walks back to its mother");
        game.teleport(player, garden, kid.method_19538().method_1031(1, 0, 0));

        // Two interactions with the child reach the menu with the 'Family Tree' button, the same
        // sequence the build tests use for 'Build'.
        game.interact(player, kid, class_1268.field_5808);
        game.interact(player, kid, class_1268.field_5808);
        game.tick(1);
        game.clickButton("Family Tree");
        game.tick(1);
        assertInstanceOf(ChaoFamilyTreeScreen.class, game.client().field_1755);
        game.renderFrame();
        assertTrue(game.screenText().containsAll(List.of("Mum", "Dad")), "the family tree shows both parents");
    }

    @Test
    void siblingsAndTheYoungAreListedAsIneligibleWithTheirReason() {
        class_2338 ground = Play.goTo(game, player, garden, 20, -20);
        ChaoEntity sis = adult(ground.method_10069(2, 1, 0), "Sis");
        ChaoEntity bro = adult(ground.method_10069(2, 1, 3), "Bro");
        // Baby is not made an adult, so the partner screen lists it as 'Too young'.
        ChaoEntity baby = Play.spawnChao(garden, ground.method_10069(-2, 1, 3));
        baby.method_5665(class_2561.method_43470("Baby"));
        ChaoLineageData lineage = ChaoLineageData.get(game.server());
        UUID ma = UUID.randomUUID(), pa = UUID.randomUUID();
        // Sis and Bro are recorded with the same two random parent ids, which is what makes them
        // siblings to the partner screen.
        lineage.recordBirth(sis.method_5667(), ma, pa, "Sis", 0, 0);
        lineage.recordBirth(bro.method_5667(), ma, pa, "Bro", 0, 0);
        sis.enterBreedableState(true);
        openPartners(sis);
        assertTrue(game.screenText().contains("Sibling"));
        assertTrue(game.screenText().contains("Too young"));
        choose("Bro");
        // Clicking an ineligible row must start no approach job.
        assertFalse(bro.hasBreedingApproachJob(), "an ineligible partner can't be chosen");
    }

    @Test
    void theWindowClosesAfterADayOrWhenTheOwnerSneakClicks() {
        class_2338 ground = Play.goTo(game, player, garden, -20, 20);
        ChaoEntity lonely = adult(ground.method_10069(2, 1, 0), "Lonely");
        class_2487 rolled = new class_2487();
        lonely.method_5647(rolled);
        // Lonely's roll day is set to tomorrow's, so the day-long wait below depends only on the
        // window opened by this test.
        rolled.method_10544("ChaoLastBreedRollDay", garden.method_8510() / 24000L + 1);
        lonely.method_5651(rolled);
        ChaoEntity shy = adult(ground.method_10069(2, 1, 3), "Shy");
        lonely.enterBreedableState(true);
        shy.enterBreedableState(true);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The owner interacts with Shy while the flag is true, which ends her window at once; the
        // flag is reset afterwards.
        player.method_5660(true);
        game.interact(player, shy, class_1268.field_5808);
        player.method_5660(false);
        assertFalse(shy.isBreedable());
        // The window opened 23990 ticks ago is still open; 20 more ticks carry it past a full
        // 24000-tick day and it closes.
        game.tick(23990);
        assertTrue(lonely.isBreedable());
        game.tick(20);
        assertFalse(lonely.isBreedable(), "a day later the window is over");
    }

    @Test
    void aChildShowsOneParentsColourAndCarriesTheOther() {
        class_2338 ground = Play.goTo(game, player, garden, 20, 20);
        ChaoEntity blue = adult(ground.method_10069(2, 1, 0), "Blue");
        ChaoEntity red = adult(ground.method_10069(2, 1, 2), "Red");
        blue.setChaoColor(ChaoColor.BLUE);
        red.setChaoColor(ChaoColor.RED);
        Set<String> outcomes = new HashSet<>();
        // Forty trials, each putting the blue parent on its own spot of an 8-wide grid spaced 2
        // apart, e.g. i = 9 puts it at (-4, 1, -10) from the ground spot.
        for (int i = 0; i < 40; i++) {
            class_2338 at = ground.method_10069(-6 + (i % 8) * 2, 1, -8 - (i / 8) * 2);
            blue.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0, 0);
            blue.enterBreedableState(true);
            // resolveBreeding is called directly without an approach; consume then takes any
            // pending egg data within two blocks of the blue parent.
            ChaoBreedingInteractions.resolveBreeding(garden, blue, red);
            for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) for (int dy = -1; dy <= 1; dy++) {
                ChaoPendingBredEggs.BredEggData data = ChaoPendingBredEggs.consume(garden, at.method_10069(dx, dy, dz));
                // Each outcome is recorded as the shown colour id, a slash, then the carried
                // colour id.
                if (data != null) outcomes.add(data.colorId() + "/" + data.carrierColorId());
            }
        }
        int b = ChaoColor.BLUE.ordinal(), r = ChaoColor.RED.ordinal();
        // Over 40 trials both orders must occur and nothing else: blue shown carrying red, and red
        // shown carrying blue.
        assertEquals(Set.of(b + "/" + r, r + "/" + b), outcomes);
    }

    @Test
    void closeRelativesAreRefusedWhenTheyMeet() {
        class_2338 ground = Play.goTo(game, player, garden, 0, 30);
        ChaoEntity parent = adult(ground.method_10069(2, 1, 0), "Elder");
        ChaoEntity child = adult(ground.method_10069(2, 1, 2), "Junior");
        // Junior is recorded as Elder's child with no second parent, which makes the pair close
        // relatives.
        ChaoLineageData.get(game.server()).recordBirth(child.method_5667(), parent.method_5667(), null, "Junior", 0, 1);
        parent.enterBreedableState(true);
        ChaoBreedingInteractions.resolveBreeding(garden, parent, child);
        assertFalse(parent.isBreedable());
        assertNull(ChaoPendingBredEggs.consume(garden, parent.method_24515()));
        List<String> said = game.client().field_1724.shownMessages().stream().map(class_2561::getString).toList();
        // The refusal passes whether it is recorded as a server message to the player or shown as
        // a chat line on the client.
        assertTrue(Play.messages(player).stream().anyMatch(m -> m.contains("close relative")) || said.stream().anyMatch(m -> m.contains("close relative")));
    }
}
