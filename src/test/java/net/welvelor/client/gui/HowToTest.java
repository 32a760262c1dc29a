/*
 * Drives a running client through the How-To screens. The pause menu's How-To-Chao button opens a
 * hub, and each of its buttons other than Close opens a detail page. Each page must render more
 * than two lines of text and return to the hub on X. A second test scrolls one long page and
 * compares the drawn text against the first frame. One game, started in a temporary directory,
 * serves both tests.
 */
package net.welvelor.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.class_339;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HowToTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;

    @BeforeAll
    static void boot() {
        game = IntegratedGame.start(dir);
    }

    private static List<String> labels() {
        // Collects the label text of every child of the current screen that is a class_339, in the
        // screen's own order.
        return game.client().field_1755.method_25396().stream()
                .filter(c -> c instanceof class_339).map(c -> ((class_339) c).method_25369().getString()).toList();
    }

    @Test
    void pauseMenuOpensTheHubAndEveryTopicShowsItsPageAndReturns() {
        game.openPauseMenu();
        assertTrue(game.clickButton("How-To-Chao"), "the pause menu has the How-To-Chao button");
        assertInstanceOf(ChaoHowToScreen.class, game.client().field_1755);
        List<String> topics = labels().stream().filter(l -> !l.equals("Close")).toList();
        assertEquals(12, topics.size());
        for (String topic : topics) {
            assertTrue(game.clickButton(topic), topic);
            assertInstanceOf(ChaoHowToDetailScreen.class, game.client().field_1755, topic);
            game.renderFrame();
            assertTrue(game.screenText().size() > 2, topic + " shows its text");
            assertTrue(game.clickButton("X"));
            assertInstanceOf(ChaoHowToScreen.class, game.client().field_1755);
        }
        game.clickButton("Getting Started");
        game.renderFrame();
        assertTrue(game.screenText().contains("Chao Ore"));
        game.clickButton("X");
        game.clickButton("Chao PC");
        game.renderFrame();
        assertTrue(game.screenText().contains("9 Chao Bar (full 3x3 grid)"));
    }

    @Test
    void aLongPageScrollsWithinItsBounds() {
        game.client().method_1507(new ChaoGettingStartedHowToScreen(-1));
        // Each drawn line is keyed by its text joined with its y position, so a scroll that only
        // moves text still changes the list.
        List<String> top = List.copyOf(game.renderFrame().drawnText().stream().map(t -> t.text() + t.y()).toList());
        // A negative amount moves the page down through its content, which must change at least
        // one line's position.
        game.scroll(100, 100, -3);
        List<String> scrolled = game.renderFrame().drawnText().stream().map(t -> t.text() + t.y()).toList();
        assertNotEquals(top, scrolled);
        // The large positive amount is far more than the three steps taken down, so the result
        // must match the first frame exactly.
        game.scroll(100, 100, 1000);
        assertEquals(top, game.renderFrame().drawnText().stream().map(t -> t.text() + t.y()).toList(), "scrolling up stops at the top");
    }
}
