/*
 * End-to-end tests of the Chao PC screen, each run on a fresh game in its own temporary folder
 * with a placed PC and three Chao named Ada, Bea and Cal whose parent is set to the player, and
 * each stopped afterwards. Helpers open the PC by using the block and asserting the PC screen is
 * up, then click list rows and the search field at coordinates worked out from a centred 480 by
 * 344 panel, so they depend on that layout. Deposits, withdrawals, releases, renames, tagging,
 * match counts, comparing and saved searches are checked through on-screen text, chat messages and
 * the PC storage the server keeps.
 */
package net.welvelor.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.client.ChaoSearchPresets;
import net.welvelor.client.gui.ChaoCompareScreen;
import net.welvelor.client.gui.ChaoPcScreen;
import net.welvelor.client.gui.ChaoReleaseConfirmScreen;
import net.welvelor.client.gui.ChaoRenameScreen;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PcTest {
    /**
     * The folder the game starts in; the banking test starts a second game on the same folder to
     * check what survives a restart.
     */
    @TempDir
    Path dir;
    /**
     * Reassigned mid-test by the banking test, so player() and the other helpers always use
     * whichever game is running.
     */
    IntegratedGame game;
    /**
     * The position placeOn returned; openPc uses it, and the withdrawal check measures from it
     * even after the restart.
     */
    class_2338 pcPos;
    /**
     * Filled in spawn order, so index 0 is Ada, 1 is Bea and 2 is Cal.
     */
    ChaoEntity[] chao = new ChaoEntity[3];

    private class_3222 player() {
        return game.player();
    }

    private void openPc() {
        player().method_6122(class_1268.field_5808, class_1799.field_8037);
        game.useBlock(player(), pcPos, class_2350.field_11036, class_1268.field_5808);
        game.tick(1);
        // Fails at once if the block use opened no screen or a different one, before any click is
        // aimed at the panel.
        assertInstanceOf(ChaoPcScreen.class, game.client().field_1755);
        game.renderFrame();
    }

    /** Clicks a row of the PC's list, holding Ctrl for a multi-selection. */
    private void clickRow(int row, boolean ctrl) {
        class_437 screen = game.client().field_1755;
        // The panel is centred, so on a 960 by 544 screen panelX is (960 - 480) / 2 = 240 and
        // panelY is (544 - 344) / 2 = 100.
        int panelX = (screen.field_22789 - 480) / 2, panelY = (screen.field_22790 - 344) / 2;
        // Key 341 is held only for this one click and released straight after, so later plain
        // clicks don't add to the selection.
        game.client().method_22683().setKey(341, ctrl);
        // Rows begin 62 below the panel top and are 34 apart; the click lands 50 in from the
        // panel's left and 10 into the row, so row 1 in the 960 by 544 example is clicked at x
        // 290, y 100 + 62 + 34 + 10 = 206.
        game.click(panelX + 10 + 40, panelY + 62 + row * 34 + 10);
        game.client().method_22683().setKey(341, false);
        game.renderFrame();
    }

    private void search(boolean advanced, String text) {
        class_437 screen = game.client().field_1755;
        int panelX = (screen.field_22789 - 480) / 2, panelY = (screen.field_22790 - 344) / 2;
        // Advanced mode is switched on by the button labelled '>_' before the field is focused, so
        // the same query text can be read either way.
        if (advanced) game.clickButton(">_");
        // The search field is clicked 15 in from the panel's left and 24 + 16 + 4 + 5 = 49 below
        // its top.
        game.click(panelX + 10 + 5, panelY + 24 + 16 + 4 + 5);
        for (int i = 0; i < 32; i++) game.pressKey(259);
        game.type(text);
        game.renderFrame();
    }

    /**
     * Substring match over all screen text, so a name also counts when it appears inside a longer
     * line.
     */
    private boolean shows(String text) {
        return game.screenText().stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Renders a fresh frame and returns the first drawn text starting with the prefix; orElseThrow
     * fails the calling test if nothing matches.
     */
    private class_332.DrawnText drawn(String prefix) {
        return game.renderFrame().drawnText().stream().filter(t -> t.text().startsWith(prefix)).findFirst().orElseThrow();
    }

    private String lastMessage() {
        List<String> said = Play.messages(player());
        // Throws if the player has been sent no message yet, since the index is then -1.
        return said.get(said.size() - 1);
    }

    /** Deposits the Chao the plain search finds first, from the Owned tab. */
    private void deposit(String name) {
        // Always opens a new PC screen, goes to the Owned tab by its label, narrows the list by
        // name and selects row 0; the two ticks give the server time to act before callers read
        // messages or storage.
        openPc();
        game.clickButton("Owned (3)");
        search(false, name);
        clickRow(0, false);
        game.clickButton("Deposit This Chao");
        game.tick(2);
    }

    private int banked() {
        // Reads server-side storage for the player's id rather than screen text, so the count
        // reflects what was saved across a restart.
        return ChaoPcStorageData.get(game.server()).getStored(player().method_5667()).size();
    }

    @BeforeEach
    void aPcAndThreeOwnedChao() {
        game = IntegratedGame.start(dir);
        class_3218 world = game.server().method_30002();
        class_2338 ground = Play.goTo(game, player(), world, 80, -40);
        Play.hold(player(), ModItems.CHAO_PC);
        // The returned position is kept because openPc and the withdrawal distance check both need
        // it.
        pcPos = Play.placeOn(game, player(), ground.method_10069(2, 0, 0));
        String[] names = {"Ada", "Bea", "Cal"};
        for (int i = 0; i < 3; i++) {
            chao[i] = Play.spawnChao(world, ground.method_10069(-2, 1, i * 2));
            // Each Chao is named and given the player as parent, which puts all three under the
            // 'Owned (3)' tab the tests click.
            chao[i].method_5665(class_2561.method_43470(names[i]));
            chao[i].setParent(player().method_5667(), game.server());
        }
    }

    @AfterEach
    void stop() {
        // Also stops the second game of the banking test, since the field then holds it.
        game.stop();
    }

    @Test
    void theOpenedPcListsThePlayersOwnedChao() {
        openPc();
        // Both the three names and the tab label with its count must appear in the opened screen.
        assertTrue(game.screenText().containsAll(List.of("Ada", "Bea", "Cal")));
        assertTrue(game.screenText().contains("Owned (3)"));
    }

    @Test
    void aChaoIsBankedKeptOverARestartWithdrawnAndReleased() {
        // Cal is made breedable first, so her deposit is turned down with a mate message and she
        // stays in the world.
        chao[2].enterBreedableState(true);
        deposit("Cal");
        assertTrue(lastMessage().contains("looking for a mate"), lastMessage());
        assertFalse(chao[2].method_31481());
        deposit("Ada");
        assertTrue(chao[0].method_31481(), "a banked Chao leaves the world");
        game.renderFrame();
        // Only Ada is banked at this point, so the tab reads 1 of 100.
        assertTrue(game.clickButton("Banked (1/100)"));

        game.stop();
        // A new game on the same folder; the earlier ChaoEntity references now belong to the
        // stopped server.
        game = IntegratedGame.start(dir);
        assertEquals(1, banked(), "still banked after a restart");
        // the stand-in keeps saved data, not placed blocks or entities: the PC is placed again
        Play.goTo(game, player(), game.server().method_30002(), 80, -40);
        Play.hold(player(), ModItems.CHAO_PC);
        Play.placeOn(game, player(), pcPos.method_10074());
        // Bea is deposited by name through the new server, so storage must stay at one and the
        // reply must start with 'Fetching Bea'.
        deposit("Bea");
        assertEquals(1, banked(), "a Chao of the stopped server is not banked from a stale copy");
        assertTrue(lastMessage().startsWith("Fetching Bea"), lastMessage());

        openPc();
        game.clickButton("Banked (1/100)");
        search(false, "Ada");
        clickRow(0, false);
        game.clickButton("Withdraw This Chao");
        game.tick(2);
        UUID ada = chao[0].method_5667();
        // The withdrawn Chao is found in the new world by Ada's id from before banking, so banking
        // must keep the id.
        ChaoEntity back = Play.chaos(game.server().method_30002()).stream().filter(c -> c.method_5667().equals(ada)).findFirst().orElseThrow();
        assertTrue(back.method_24515().method_10262(pcPos) <= 9, "withdrawn beside the PC");

        // Ada is banked again so the release runs on a single entry; row 0 needs no search because
        // she is the only banked Chao.
        deposit("Ada");
        game.clickButton("Banked (1/100)");
        clickRow(0, false);
        game.clickButton("Release");
        // Release only opens a confirmation screen; storage empties only after 'Release
        // Permanently' and two ticks.
        assertInstanceOf(ChaoReleaseConfirmScreen.class, game.client().field_1755);
        game.clickButton("Release Permanently");
        game.tick(2);
        assertEquals(0, banked(), "released for good");
    }

    @Test
    void aBankedChaoIsRenamedFromThePc() {
        deposit("Ada");
        openPc();
        game.clickButton("Banked (1/100)");
        clickRow(0, false);
        // The pencil button opens the rename screen for the banked Chao selected in row 0.
        game.clickButton("✎");
        assertInstanceOf(ChaoRenameScreen.class, game.client().field_1755);
        game.pressKey(259); game.pressKey(259); game.pressKey(259);
        game.type("Adele");
        game.clickButton("Done");
        game.tick(3);
        game.renderFrame();
        assertTrue(shows("Adele"), "the banked Chao shows its new name");
    }

    @Test
    void anAdvancedSearchTagsCountsAndComparesItsMatches() {
        openPc();
        // The advanced query '-cal apply:garden' gives the garden tag to every Chao but Cal, which
        // the later tag:garden search and its count of 2 confirm.
        search(true, "-cal apply:garden");
        game.pressKey(257);
        game.tick(3);
        openPc();
        search(false, "tag:garden count");
        game.pressKey(257);
        // With 'count' in the plain query, the match count arrives as the newest chat line the
        // client shows.
        List<class_2561> shown = game.client().field_1724.shownMessages();
        assertEquals("2 Chao matches.", shown.get(shown.size() - 1).getString());
        assertTrue(shows("Ada") && shows("Bea") && !shows("Cal"), "tag:garden finds the two tagged");

        search(false, "tag:garden");
        // Both clicks hold Ctrl, so rows 0 and 1 end up selected together and Compare opens for
        // Ada and Bea.
        clickRow(0, true);
        clickRow(1, true);
        game.clickButton("Compare");
        assertInstanceOf(ChaoCompareScreen.class, game.client().field_1755);
        game.renderFrame();
        assertTrue(shows("Ada") && shows("Bea") && !shows("Cal"), "Compare shows the two selected");
    }

    @Test
    void tagChipsKeepOffTheSearchFieldAndEverySavedSearchIsReachable() {
        // Eight long tag names give Ada enough chips to wrap; both assertions below require all 8
        // to survive a click.
        for (int i = 0; i < 8; i++) chao[0].addPcTag("long-tag-name-0" + i);
        openPc();
        search(false, "Ada");
        clickRow(0, false);
        game.clickButton("Tags");
        // the tag search field sits below two rows of chips
        game.click(drawn("long-tag-name-00").x(), drawn("Apply an existing tag").y() + 22);
        game.tick(2);
        assertEquals(8, chao[0].getPcTags().size(), "a click on the search field removes no tag");

        game.clickButton("Done");
        game.tick(2);
        // '-cal' in advanced mode matches Ada and Bea, so selecting both rows and clicking Tags
        // opens the bulk editor.
        search(true, "-cal");
        clickRow(0, true);
        clickRow(1, true);
        game.clickButton("Tags");
        game.click(drawn("long-tag-name-00").x(), drawn("Apply an existing tag").y() + 22);
        game.tick(2);
        assertEquals(8, chao[0].getPcTags().size(), "nor on the bulk editor's");

        List<ChaoSearchPresets.Preset> presets = new ArrayList<>();
        for (int i = 1; i <= 20; i++) presets.add(new ChaoSearchPresets.Preset("p" + i, "bea", false));
        // Twenty presets, all querying 'bea', are saved directly so the list is full before one is
        // saved from the screen.
        ChaoSearchPresets.save(presets);
        game.clickButton("Done");
        game.tick(2);
        search(false, "cal");
        game.clickButton("☰");
        game.type("p3");
        game.clickButton("Save");
        // Saving the query 'cal' as p3 must leave a single p3 that holds 'cal'.
        assertEquals(List.of("cal"), ChaoSearchPresets.load().stream().filter(p -> p.name().equals("p3")).map(ChaoSearchPresets.Preset::query).toList(),
                "saving under a taken name replaces that preset, even at twenty");
        // Fourteen scroll steps bring the last preset into view; clicking p20 must set the PC's
        // search query to 'bea'.
        for (int i = 0; i < 14; i++) game.scroll(0, 0, -1);
        class_332.DrawnText last = drawn("p20");
        game.click(last.x(), last.y());
        assertEquals("bea", ((ChaoPcScreen) game.client().field_1755).getSearchQuery(), "the twentieth preset is shown and applied");
    }
}
