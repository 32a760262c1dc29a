/*
 * Checks how ChaoListState filters and orders a fixed four-Chao roster. Each test calls
 * recomputeView with a query and a plain or advanced flag, then reads view as indices into names.
 * The roster is set again before every test, and the pending command fields come from the latest
 * query.
 */
package net.welvelor.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.welvelor.network.ChaoPcRow;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChaoListStateTest {
    private final ChaoListState list = new ChaoListState();

    /**
     * Builds a row whose id is the lowercased name and whose first entry in the seven-value stat
     * array holds the swim value that swim filters and sort:swim read. Every other field is zero,
     * empty or false.
     */
    private static ChaoPcRow row(String name, int bond, boolean favorite, int swim, String tags) {
        return new ChaoPcRow(name.toLowerCase(), name, 0, bond, 0, new int[]{swim, 0, 0, 0, 0, 0, 0}, "", favorite, 0, false, "",
                tags, 0, false, "", "", 0, 64, 0, "minecraft:overworld", "", false, false, false, false, 0);
    }

    @BeforeEach
    void roster() {
        list.set(List.of(row("Ada", 40, false, 5, "garden"), row("Bea", 90, false, 1, "garden,swimmer"),
                row("Cal", 10, true, 9, ""), row("Dot", 60, false, 3, "swimmer")));
    }

    private List<String> shown(String query, boolean advanced) {
        list.recomputeView(query, advanced, null, "");
        // view holds indices into names, so mapping each index through names.get gives the display
        // names in view order.
        return list.view.stream().map(list.names::get).toList();
    }

    @Test
    void plainSearchMatchesNamesAndPinsFavouritesBeforeBond() {
        // With no query every row is shown. Cal comes first as the only favourite, and the rest
        // follow by bond, highest first: 90, 60, 40.
        assertEquals(List.of("Cal", "Bea", "Dot", "Ada"), shown("", false));
        assertEquals(List.of("Ada"), shown("aD", false));
        assertEquals(List.of(), shown("tag:garden", false), "plain mode has no filters");
    }

    @Test
    void advancedTokensCombineWithAndOrAndNot() {
        assertEquals(List.of("Bea", "Ada"), shown("tag:garden", true));
        assertEquals(List.of("Bea"), shown("tag:garden tag:swimmer", true));
        assertEquals(List.of("Cal", "Ada"), shown("-tag:swimmer", true));
        assertEquals(List.of("Cal", "Ada"), shown("name:cal,ada", true));
        assertEquals(List.of("Cal"), shown("favorite", true));
    }

    @Test
    void numericFiltersCompareWithTheirOperator() {
        assertEquals(List.of("Bea", "Dot"), shown("bond>=60", true));
        // Traced: bond>10 drops Cal (10), bond<=90 keeps Bea (90), swim<9 would also drop Cal (9),
        // and -dot removes Dot. That leaves Bea, then Ada by bond.
        assertEquals(List.of("Bea", "Ada"), shown("bond>10 bond<=90 swim<9 -dot", true));
        assertEquals(List.of("Ada"), shown("swim:5", true));
    }

    @Test
    void sortKeysApplyInOrderAndLimitTruncates() {
        assertEquals(List.of("Ada", "Bea", "Cal", "Dot"), shown("sort:name", true));
        // Orders by swim from highest to lowest (9, 5, 3, 1), unlike sort:name, which is
        // alphabetical.
        assertEquals(List.of("Cal", "Ada", "Dot", "Bea"), shown("sort:swim", true));
        // sort:bond puts Bea (90) and Dot (60) first, and limit:2 keeps only those two.
        assertEquals(List.of("Bea", "Dot"), shown("sort:bond limit:2", true));
        assertEquals(List.of("Cal", "Bea", "Dot", "Ada"), shown("sort:nonsense", true), "an unknown key keeps the default order");
    }

    @Test
    void commandsRideAlongWithoutFilteringAndRenameKeepsItsCase() {
        assertEquals(List.of("Bea", "Ada"), shown("tag:garden apply:Pond remove:old count stats slots rename:Pond-#", true));
        // Apply tags are stored lowercased, so Pond becomes pond, while the rename pattern keeps
        // its original case.
        assertEquals(List.of("pond"), list.pendingApplyTags);
        assertEquals(List.of("old"), list.pendingRemoveTags);
        assertTrue(list.pendingCount && list.pendingStats && list.pendingSlots);
        assertEquals("Pond-#", list.pendingRenamePattern);
        shown("tag:garden", true);
        assertNull(list.pendingRenamePattern, "each query starts afresh");
    }
}
