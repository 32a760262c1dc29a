/*
 * Shows a Chao PC on the client as a panel with two tabs, owned and banked. Each tab has a list
 * filtered by the search box, and a detail panel shows the selected row or the multi-selection.
 * Server snapshots arrive through the constructor and applyRefresh and are kept in two
 * ChaoListState objects. Each edit of the query or search mode rebuilds both filtered views, and
 * rendering, clicks and keys work on whichever list the active tab picks. Actions go out as
 * payloads keyed by this PC's position and a Chao uuid, and a refresh request every 40 ticks
 * brings in the server's view of the result. In advanced mode, Enter runs the commands the list
 * state parsed from the query, and other buttons open modal screens that get this screen as their
 * parent.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import net.welvelor.client.ChaoKnownTags;
import net.welvelor.client.ChaoSpriteCache;
import net.welvelor.client.ChaoTagColors;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.AddChaoTagPayload;
import net.welvelor.network.ChaoPcRow;
import net.welvelor.network.DepositChaoToPcPayload;
import net.welvelor.network.RemoveChaoTagPayload;
import net.welvelor.network.RenameChaoPayload;
import net.welvelor.network.RequestChaoPcRefreshPayload;
import net.welvelor.network.RequestFamilyTreePayload;
import net.welvelor.network.ToggleChaoFavoritePayload;
import net.welvelor.network.WithdrawChaoFromPcPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side Chao PC screen. Two tabs — Owned and Banked — each a scrollable list
 * with per-row icons, a search bar, and a detail panel for the selected Chao's stats.
 */
@Environment(EnvType.CLIENT)
public class ChaoPcScreen extends class_437 {

    /**
     * Counted down in the tick handler; each time the counter reaches this value a refresh request
     * is sent and the counter restarts at zero.
     */
    private static final int REFRESH_INTERVAL_TICKS = 40; // ~2s
    /**
     * Holds the list column, the gap and the detail column: 10 + 190 + 12 + 258 = 470, leaving 10
     * pixels on the right to match the left padding.
     */
    private static final int PANEL_WIDTH = 480;

    // Layout
    private static final int PADDING = 10;
    private static final int LIST_WIDTH = 190;
    private static final int COLUMN_GAP = 12;
    /**
     * Detail panel height is derived rather than stored: tabs, search gap, search bar, list gap
     * and list together, 16 + 4 + 14 + 4 + 272 = 310.
     */
    private static final int DETAIL_WIDTH = 258;     // Right panel
    private static final int HEADER_HEIGHT = 24;
    private static final int TAB_HEIGHT = 16;
    private static final int SEARCH_GAP = 4;
    private static final int SEARCH_HEIGHT = 14;
    private static final int LIST_GAP = 4;
    /**
     * Rows are filled one pixel short of this height, and the hover and click tests use the same
     * bound, so the last pixel of each row is a gap that selects nothing.
     */
    private static final int ROW_HEIGHT = 34;
    private static final int VISIBLE_ROWS = 8;
    private static final int LIST_HEIGHT = ROW_HEIGHT * VISIBLE_ROWS; // 272
    private static final int BOTTOM_PAD = 10;
    private static final int SPRITE_MARGIN = 2;
    private static final int SWATCH_SIZE = 7;
    private static final int SCROLLBAR_WIDTH = 3;
    private static final int SCROLLBAR_GAP = 4;
    /** Left edge of a list row's text block, following the list icon. */
    private static final int TEXT_START_X = 36;
    /** Max rendered width of a list row's text block. */
    private static final int TEXT_MAX_WIDTH = 145;
    /**
     * Inset used for the bars and text in the detail panel, so each bar is 258 - 2 * 10 = 238
     * pixels wide.
     */
    private static final int DETAIL_INNER_PAD = 10;
    private static final int DETAIL_SPRITE_Y = 10;
    private static final int SKILL_LABEL_WIDTH = 48;
    private static final int SKILL_BAR_HEIGHT = 5;
    /**
     * Vertical step between skill rows: a 5-pixel bar plus 7 pixels of space, 12 in all.
     */
    private static final int SKILL_ROW_PITCH = SKILL_BAR_HEIGHT + 7;
    private static final int BOND_BAR_HEIGHT = 6;
    private static final int FAVORITE_BTN_SIZE = 16;
    private static final int TAGS_BTN_WIDTH = 34;

    private static final int RENAME_BTN_SIZE = 16;
    private static final int FAMILY_BTN_WIDTH = 48;
    private static final int TAG_MANAGER_BTN_WIDTH = 56;
    private static final int COMPARE_BTN_WIDTH = 60;
    private static final int ADV_SEARCH_BTN_SIZE = 14;
    private static final int PRESETS_BTN_SIZE = 14; // saved-searches (☰) button on the search bar
    private static final int ACTION_BTN_HEIGHT = 20;
    private static final int RELEASE_BTN_WIDTH = 115;
    private static final int ACTION_BTN_WIDTH = 115; // Deposit/Withdraw button, 115 x 2 + 8 = 238 (centered row)

    // Styling constants
    private static final int PAGE_COLOR = 0xF0E8DDB8;
    private static final int PAGE_BORDER = 0xFF5B3A1E;
    private static final int TITLE_COLOR = 0xFF3B2712;
    private static final int SUBTITLE_COLOR = 0xFF6B4423;       // shared by row secondary text + placeholders
    private static final int ROW_SUBTEXT_COLOR = SUBTITLE_COLOR;
    private static final int ROW_COLOR = 0x18000000;
    private static final int ROW_HOVER_COLOR = 0x306B8E23;
    private static final int ROW_SELECTED_COLOR = 0x60E8A33D;
    private static final int MULTI_SELECT_COLOR = 0x4033AAEE;
    private static final int MULTI_SELECT_BORDER = 0xFF33AAEE;
    private static final int EMPTY_COLOR = SUBTITLE_COLOR;
    private static final int SWATCH_BORDER_COLOR = 0xFF3B2712;
    private static final int SPRITE_SLOT_COLOR = 0x18000000;
    private static final int SCROLLBAR_TRACK_COLOR = 0x30000000;
    private static final int SCROLLBAR_THUMB_COLOR = SUBTITLE_COLOR; // distinct enough for a scrollbar thumb
    private static final int DETAIL_NAME_COLOR = 0xFF3B2712;

    private static final int BOND_BAR_BG = 0x30000000;
    private static final int BOND_BAR_FILL = 0xFFCC4477;
    private static final int BOND_BAR_BORDER = 0xFF5B3A1E;

    private static final int SKILL_BAR_BG = 0x30000000;
    private static final int SKILL_BAR_FILL = 0xFF6B8E23;
    private static final int SKILL_BAR_BORDER = 0xFF5B3A1E;

    private static final int PLACEHOLDER_COLOR = SUBTITLE_COLOR;

    /** Bond points for a full detail-panel bond bar. */
    private static final int BOND_POINTS_FOR_FULL_BAR = 500;

    /**
     * Decides which ChaoListState is active and whether the action button deposits (Owned) or
     * withdraws (Banked).
     */
    @Environment(EnvType.CLIENT)
    private enum Tab { OWNED, BANKED }

    /**
     * Sent in every payload from this screen and compared in matches().
     */
    private final class_2338 pcPos;

    /** Owned (left) and Banked (right) list state — swapped in/out for the active tab. */
    private final ChaoListState owned = new ChaoListState();
    /**
     * The Banked list; release, the storage-full check and the slots report always read this one,
     * whatever tab is active.
     */
    private final ChaoListState stored = new ChaoListState();

    private Tab activeTab = Tab.OWNED;

    /**
     * Null until init runs; applyLists uses that null to tell whether the widgets exist yet.
     */
    private class_342 searchField;
    private class_4185 ownedTabBtn;
    private class_4185 bankedTabBtn;
    private class_4185 actionBtn;
    private class_4185 favoriteBtn;
    private class_4185 tagsBtn;
    private class_4185 renameBtn;
    private class_4185 familyTreeBtn; // Opens the Chao family tree for the selected Chao
    private class_4185 compareBtn;    // Shown on exactly 2 selected
    private class_4185 releaseBtn;
    private class_4185 advancedSearchBtn; // Toggles the advanced search terminal
    /**
     * Passed into every view recompute and required before Enter runs terminal commands.
     */
    private boolean advancedSearch;
    private int refreshTicks;

    /**
     * Remembers the last apply/remove/rename command (tags + op + rename pattern) so
     * the terminal {@code !} token can re-run it.
     */
    @Nullable private LastCommand lastCommand;

    /** Ticks remaining for the ">_" flicker animation after advanced search is turned on. */
    private int advSearchFlickerTicksLeft;

    /**
     * applyLists runs before init here, so only the raw rows are stored; the filtered views and
     * tab labels are first built at the end of init.
     */
    public ChaoPcScreen(class_2338 pcPos, List<ChaoPcRow> ownedRows, List<ChaoPcRow> storedRows) {
        super(class_2561.method_43470("Chao PC"));
        this.pcPos = pcPos;
        applyLists(ownedRows, storedRows);
    }

    /**
     * True only when pos equals this screen's PC position, so data for a different PC can be told
     * apart from data for this one.
     */
    public boolean matches(class_2338 pos) {
        return pcPos.equals(pos);
    }

    /**
     * Same path as the constructor, but once init has run the views and tab counts are rebuilt as
     * well.
     */
    public void applyRefresh(List<ChaoPcRow> ownedRows, List<ChaoPcRow> storedRows) {
        applyLists(ownedRows, storedRows);
    }

    /** Replaces both lists from a fresh server snapshot, then rebuilds the filtered views. */
    private void applyLists(List<ChaoPcRow> ownedRows, List<ChaoPcRow> storedRows) {
        // Both lists are replaced together so the tab counts and the storage-full check always
        // come from one snapshot.
        owned.set(ownedRows);
        stored.set(storedRows);
        // Before init there are no search field or tab buttons to read or update; init's own
        // recompute covers that case.
        if (searchField != null) {
            recomputeBothViews();
            updateTabButtons();
        }
    }

    /**
     * Rebuilds both lists' filtered views against the current search query.
     */
    private void recomputeBothViews() {
        // Player location for the `near` filter.
        var playerPos = field_22787 != null && field_22787.field_1724 != null
                ? field_22787.field_1724.method_24515() : null;
        // Falls back to an empty dimension id, and a null position above, when no player is
        // loaded.
        String playerDimensionId = field_22787 != null && field_22787.field_1724 != null
                ? field_22787.field_1724.method_37908().method_27983().method_29177().toString() : "";
        // `!` replays the last command, so the filters parse an expanded copy; the
        // search box itself keeps the literal `!`.
        String query = expandHistory(searchField.method_1882());
        // Both lists are filtered on each change, so switching tabs shows an already current view
        // without recomputing.
        owned.recomputeView(query, advancedSearch, playerPos, playerDimensionId);
        stored.recomputeView(query, advancedSearch, playerPos, playerDimensionId);
    }

    /**
     * An apply/remove/rename terminal command kept for the {@code !} replay token —
     * either a tag op ({@code isRemove} picks {@code apply:} vs {@code remove:}) or a
     * rename pattern. {@link #tags} stays empty when it's a rename.
     */
    @Environment(EnvType.CLIENT)
    private record LastCommand(List<String> tags, boolean isRemove, @Nullable String renamePattern) {
        /**
         * Tag form, with no rename pattern; expandHistory turns it back into one directive per
         * tag.
         */
        static LastCommand ofTags(List<String> tags, boolean isRemove) {
            return new LastCommand(tags, isRemove, null);
        }

        /**
         * Rename form; the empty tag list and the non-null pattern are what expandHistory checks
         * to pick rename.
         */
        static LastCommand ofRename(String pattern) {
            return new LastCommand(List.of(), false, pattern);
        }
    }

    /**
     * Replaces the standalone {@code !} token with the stored last command before
     * filtering. Operates per whitespace-separated token; only the bare {@code !}
     * token expands. A no-op with no history.
     */
    private String expandHistory(String query) {
        // Quick exit: no history, or no '!' anywhere, leaves the query untouched.
        if (lastCommand == null || !query.contains("!")) {
            return query;
        }
        String expansion;
        // A stored rename pattern takes priority; the tag list is only read when the pattern is
        // null.
        if (lastCommand.renamePattern() != null) {
            expansion = "rename:" + lastCommand.renamePattern();
        } else {
            // Example: last command tags [a, b] with isRemove false expands to "apply:a apply:b".
            String directive = lastCommand.isRemove() ? "remove:" : "apply:";
            var sb = new StringBuilder();
            for (String tag : lastCommand.tags()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(directive).append(tag);
            }
            expansion = sb.toString();
        }
        var out = new StringBuilder();
        // Each whitespace run becomes one space in the output. Only a token that is exactly "!" is
        // swapped, so "color:blue !" after a rename of "Chao#" becomes "color:blue rename:Chao#",
        // while "a!b" stays as it is.
        for (String token : query.split("\\s+", -1)) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(token.equals("!") ? expansion : token);
        }
        return out.toString();
    }

    private int getPanelHeight() {
        // Adds up to 24 + 16 + 4 + 14 + 4 + 272 + 10 = 344 pixels; render, init and the click
        // handler all recompute the panel origin from this.
        return HEADER_HEIGHT + TAB_HEIGHT + SEARCH_GAP + SEARCH_HEIGHT + LIST_GAP + LIST_HEIGHT + BOTTOM_PAD;
    }

    @Override
    protected void method_25426() {
        // The panel is centred on screen, so every widget position below is relative to panelX and
        // panelY.
        super.method_25426();
        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;

        int listX = panelX + PADDING;
        int tabsY = panelY + HEADER_HEIGHT;
        // Two 93-pixel tabs with a 4-pixel gap fill the list column: 93 + 4 + 93 = 190.
        int tabWidth = 93;
        int searchY = tabsY + TAB_HEIGHT + SEARCH_GAP;

        // Close button sits below the panel, centered.
        int btnWidth = 100;
        // Placed 6 pixels below the panel's bottom edge; passing null as the next screen closes
        // this one.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> {
            if (field_22787 != null) {
                field_22787.method_1507(null);
            }
        }).method_46434(panelX + (PANEL_WIDTH - btnWidth) / 2, panelY + panelH + 6, btnWidth, 20).method_46431());

        // Tab buttons — each spans half the left column's width.
        ownedTabBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Owned"), b -> setActiveTab(Tab.OWNED))
                .method_46434(listX, tabsY, tabWidth, TAB_HEIGHT).method_46431());
        // Starts one tab width plus the search gap to the right of the Owned tab.
        bankedTabBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Banked"), b -> setActiveTab(Tab.BANKED))
                .method_46434(listX + tabWidth + SEARCH_GAP, tabsY, tabWidth, TAB_HEIGHT).method_46431());

        // Search field, with the advanced-search toggle and the saved-searches button to its right.
        int searchFieldWidth = LIST_WIDTH - 36;
        searchField = new class_342(this.field_22793, listX, searchY, searchFieldWidth, SEARCH_HEIGHT,
                class_2561.method_43470("Search"));
        searchField.method_1880(32);
        // Every edit re-filters both lists, not just the visible one.
        searchField.method_1863(s -> recomputeBothViews());
        method_37063(searchField);
        updateSearchPlaceholder();

        // Toggle button for the advanced-search terminal.
        advancedSearchBtn = method_37063(class_4185.method_46430(class_2561.method_43470(">_"), b -> toggleAdvancedSearch())
                .method_46434(listX + searchFieldWidth + SEARCH_GAP, searchY, ADV_SEARCH_BTN_SIZE, SEARCH_HEIGHT).method_46431());
        // Sets the toggle's label colour and tooltip from the current mode before the first frame.
        updateAdvancedSearchButton();

        // Saved-searches button sits just right of the advanced-search toggle.
        method_37063(class_4185.method_46430(class_2561.method_43470("☰"), b -> openPresetsScreen())
                .method_46434(listX + searchFieldWidth + SEARCH_GAP + ADV_SEARCH_BTN_SIZE + SEARCH_GAP, searchY, PRESETS_BTN_SIZE, SEARCH_HEIGHT)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Saved searches -- save the current search box text under a name and recall it later.")))
                .method_46431());

        // Detail panel controls: Rename/Tags/Favorite along the top right, All Tags/Compare
        // and Family along the top left, action and release buttons along the bottom.
        int detailX = listX + LIST_WIDTH + COLUMN_GAP;
        // Matches the height drawn in drawDetailPanel, so the action row lines up with the panel's
        // bottom edge.
        int detailHeight = TAB_HEIGHT + SEARCH_GAP + SEARCH_HEIGHT + LIST_GAP + LIST_HEIGHT;

        // Buttons along the top right are placed leftward from the right edge: favorite at detailX
        // + 236, tags at 236 - 34 - 4 = 198, rename at 198 - 16 - 4 = 178.
        favoriteBtn = method_37063(class_4185.method_46430(class_2561.method_43470("☆"), b -> onFavoritePressed())
                .method_46434(detailX + DETAIL_WIDTH - FAVORITE_BTN_SIZE - 6,
                        tabsY + 6, FAVORITE_BTN_SIZE, FAVORITE_BTN_SIZE)
                .method_46431());
        tagsBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Tags"), b -> onTagsPressed())
                .method_46434(detailX + DETAIL_WIDTH - FAVORITE_BTN_SIZE - 6 - TAGS_BTN_WIDTH - SEARCH_GAP,
                        tabsY + 6, TAGS_BTN_WIDTH, FAVORITE_BTN_SIZE)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Add or remove your own organizational tags -- searchable with tag:.")))
                .method_46431());
        // Renames the selected Chao (opens a rename modal). Selected-Chao action,
        // so it's hidden below when nothing's selected.
        renameBtn = method_37063(class_4185.method_46430(class_2561.method_43470("✎"), b -> onRenamePressed())
                .method_46434(detailX + DETAIL_WIDTH - FAVORITE_BTN_SIZE - 6 - TAGS_BTN_WIDTH - SEARCH_GAP
                                - RENAME_BTN_SIZE - SEARCH_GAP,
                        tabsY + 6, RENAME_BTN_SIZE, FAVORITE_BTN_SIZE)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Rename this Chao.")))
                .method_46431());
        // Opens the global tag manager -- see every tag created, and rename or delete
        // one across all your Chao at once. Sits above Family, left of Compare.
        var tagManagerBtn = method_37063(
                class_4185.method_46430(class_2561.method_43470("All Tags"), b -> openTagManager())
                        .method_46434(detailX + PADDING, tabsY + 6, TAG_MANAGER_BTN_WIDTH, FAVORITE_BTN_SIZE)
                        .method_46436(class_7919.method_47407(class_2561.method_43470("See every tag you've created across all your Chao -- rename or delete one everywhere at once."))).method_46431());
        // Opens the Chao Family Tree for the selected Chao; the server builds it, so it
        // works for banked / unloaded Chao too.
        familyTreeBtn = method_37063(
                class_4185.method_46430(class_2561.method_43470("Family"), b -> onFamilyTreePressed())
                        .method_46434(detailX + PADDING, tabsY + 6 + FAVORITE_BTN_SIZE + SEARCH_GAP, FAMILY_BTN_WIDTH, FAVORITE_BTN_SIZE)
                        .method_46436(class_7919.method_47407(class_2561.method_43470("View this Chao's family tree -- works even while it's banked or unloaded."))).method_46431());
        // Opens the side-by-side two Chao compare modal; hidden until exactly 2 are selected.
        compareBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Compare"), b -> onComparePressed())
                .method_46434(detailX + PADDING + TAG_MANAGER_BTN_WIDTH + SEARCH_GAP, tabsY + 6, COMPARE_BTN_WIDTH, FAVORITE_BTN_SIZE)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Compare two selected Chao's stats side by side."))).method_46431());
        // Starts hidden; only drawBulkPanel makes it visible, and only when exactly two Chao are
        // multi-selected.
        compareBtn.field_22764 = false;
        // Bottom action row: tabsY + 310 - 20 - 10 = tabsY + 280, leaving a 10-pixel margin above
        // the panel border.
        int buttonsY = tabsY + detailHeight - ACTION_BTN_HEIGHT - PADDING;
        int actionBtnX = detailX + PADDING;

        // The label given here is overwritten on every frame by drawDetailPanel or drawBulkPanel
        // to match the tab and selection.
        actionBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Deposit This Chao"), b -> onActionPressed())
                .method_46434(actionBtnX, buttonsY, ACTION_BTN_WIDTH, ACTION_BTN_HEIGHT).method_46431());

        // Release sits right of the action button; it's only shown on the Banked tab.
        int releaseBtnX = actionBtnX + ACTION_BTN_WIDTH + 8;
        releaseBtn = method_37063(class_4185.method_46430(class_2561.method_43470("Release").method_27692(class_124.field_1061), b -> onReleasePressed())
                .method_46434(releaseBtnX, buttonsY, RELEASE_BTN_WIDTH, ACTION_BTN_HEIGHT).method_46431());

        // The constructor skipped filtering because the search field did not exist yet, so both
        // views are built here.
        recomputeBothViews();
        updateTabButtons();
    }

    // --- Tab + list helpers ---

    private void setActiveTab(Tab tab) {
        // Clicking the already active tab does nothing. Each list keeps its own selection and
        // scroll, so switching back restores them.
        if (activeTab == tab) return;
        activeTab = tab;
        updateTabButtons();
    }

    /** Updates the tab button labels with current counts + disables the active tab. */
    private void updateTabButtons() {
        // Counts use the full lists, not the filtered views, so the labels don't change while
        // typing a search.
        ownedTabBtn.method_25355(class_2561.method_43470("Owned (" + owned.names.size() + ")"));
        bankedTabBtn.method_25355(class_2561.method_43470("Banked (" + stored.names.size() + "/" + ChaoPcStorageData.MAX_STORED_PER_PLAYER + ")"));
        // The button for the tab already shown is disabled, and the other stays clickable.
        ownedTabBtn.field_22763 = activeTab != Tab.OWNED;
        bankedTabBtn.field_22763 = activeTab != Tab.BANKED;
    }

    private ChaoListState activeList() {
        return activeTab == Tab.OWNED ? owned : stored;
    }

    /**
     * Flips the advanced-search terminal. Enabling it triggers the button flicker so
     * the user gets obvious visual confirmation the click registered. The search text
     * isn't cleared.
     */
    private void toggleAdvancedSearch() {
        advancedSearch = !advancedSearch;
        updateAdvancedSearchButton();
        updateSearchPlaceholder();
        recomputeBothViews();
        if (advancedSearch) {
            // Decremented once per tick; values 6, 4 and 2 paint green, 5, 3 and 1 paint gray, and
            // reaching 0 restores the mode's normal label.
            advSearchFlickerTicksLeft = 7;
        }
    }

    /** Colours the ">_" label green when on, gray when off. Tooltip explains the toggle + the terminal commands. */
    private void updateAdvancedSearchButton() {
        // Green when the terminal is on, gray when off; the tick handler calls this again to end
        // the flicker.
        advancedSearchBtn.method_25355(class_2561.method_43470(">_").method_27692(advancedSearch ? class_124.field_1060 : class_124.field_1080));
        advancedSearchBtn.method_47400(class_7919.method_47407(class_2561.method_43470(advancedSearch
                ? "Advanced search ON. color:blue, alignment:hero, trait:bold, mood:happy, dim:nether, food:apple, bond>50, age>10, generation>2, near<50, trait-count>=3, skill-total>50, and swim/fly/run/power/stamina/craft/build (with :, >, <, >=, <=) all work as filters -- any value can be comma-separated for OR (color:blue,red) -- and a leading - negates one (-color:blue). sibling-of:/parent-of:/child-of:<name> filter by lineage. untagged, carrier, locked, unlocked, following, sitting, and building are bare keywords. sort:, limit:, and random: control the results -- sort: also takes several comma-separated keys as a tie-break chain (sort:bond,name). favorite, lucky, birthday, fortune, and zen are special. Add apply:<tag>, remove:<tag>, rename:<pattern>, bare count, bare/field stats (or stats:bond), and/or bare slots, then press Enter to run them -- ! replays your last apply:/remove:/rename:. See the How-To page for the full list. Click to go back to plain name search."
                : "Click for advanced search: filters, sorting, bulk actions, and a few easter eggs. See the How-To page for the full command list.")));
    }

    /** Swaps the search-field hint to reflect the current mode. */
    private void updateSearchPlaceholder() {
        // Only the hint changes; the text already in the box stays.
        searchField.method_47404(class_2561.method_43470(advancedSearch ? "Search or filter..." : "Search by name..."));
    }

    private void openPresetsScreen() {
        if (field_22787 != null) {
            // The presets screen gets this screen as its parent along with the current text and
            // mode.
            field_22787.method_1507(new ChaoSearchPresetScreen(this, searchField.method_1882(), advancedSearch));
        }
    }

    /** The current search-box text, for {@link ChaoSearchPresetScreen} to snapshot. */
    public String getSearchQuery() {
        return searchField.method_1882();
    }

    /** Whether the advanced-search terminal is on, for {@link ChaoSearchPresetScreen}. */
    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    /**
     * Applies a saved search preset: flips the advanced-search terminal to the preset's
     * saved mode, re-syncs its UI, drops the preset text into the search box (whose
     * responder re-filters both lists), then re-filters once more so the new mode takes effect immediately.
     */
    public void applyPreset(String query, boolean advanced) {
        // The mode is set before the text so that the responder fired by the text change already
        // filters with the preset's mode.
        advancedSearch = advanced;
        updateAdvancedSearchButton();
        updateSearchPlaceholder();
        searchField.method_1852(query);
        recomputeBothViews();
    }

    // --- Action / toggle handlers ---

    private void onActionPressed() {
        // A non-empty multi-selection takes priority over the single selection.
        ChaoListState active = activeList();
        if (!active.multiSelected.isEmpty()) {
            // Bulk — send the move for each selected Chao against the active
            // list (Owned = deposit, Banked = withdraw) and let the next refresh
            // reconcile. After firing, clear the selection so the detail panel
            // drops back to single-select mode.
            for (String uuid : new ArrayList<>(active.multiSelected)) {
                // One payload per selected uuid; nothing is removed locally, and the rows
                // disappear only when a later refresh arrives without them.
                if (activeTab == Tab.OWNED) {
                    ClientPlayNetworking.send(new DepositChaoToPcPayload(pcPos, uuid));
                } else {
                    ClientPlayNetworking.send(new WithdrawChaoFromPcPayload(pcPos, uuid));
                }
            }
            active.multiSelected.clear();
            // Clearing both the set and the single selection drops the detail panel back to its
            // placeholder.
            active.selectedUuid = null;
            return;
        }
        // Nothing selected: the button is disabled in that state anyway, so this is only a guard.
        if (active.selectedUuid == null) return;
        if (activeTab == Tab.OWNED) {
            ClientPlayNetworking.send(new DepositChaoToPcPayload(pcPos, active.selectedUuid));
        } else {
            ClientPlayNetworking.send(new WithdrawChaoFromPcPayload(pcPos, active.selectedUuid));
        }
        // Optimistically clear the selection — the next refresh removes the row anyway.
        active.selectedUuid = null;
    }

    private void onFavoritePressed() {
        ChaoListState active = activeList();
        if (!active.multiSelected.isEmpty()) {
            // Bulk: star everything unless ALL are already starred, in which case
            // unstar them. One toggle packet per row whose flag changes.
            boolean allFavorited = active.multiSelected.stream().allMatch(uuid -> {
                int idx = active.indexOf(uuid);
                return idx >= 0 && active.favorites.get(idx);
            });
            boolean target = !allFavorited;
            for (String uuid : active.multiSelected) {
                int idx = active.indexOf(uuid);
                // The payload is a toggle, not a set-to-value, so it is sent only where the local
                // flag differs from the target; otherwise the server would flip an already correct
                // flag.
                if (idx >= 0 && active.favorites.get(idx) != target) {
                    active.favorites.set(idx, target);
                    ClientPlayNetworking.send(new ToggleChaoFavoritePayload(pcPos, uuid));
                }
            }
            // Re-filtering lets views that depend on favorites reflect the local flip at once.
            recomputeBothViews();
            return;
        }
        int index = active.selectedUuid == null ? -1 : active.indexOf(active.selectedUuid);
        if (index < 0) return;

        // Optimistically flip the client-side flag so the button repaints instantly.
        active.favorites.set(index, !active.favorites.get(index));
        recomputeBothViews();
        ClientPlayNetworking.send(new ToggleChaoFavoritePayload(pcPos, active.selectedUuid));
    }

    /**
     * Opens the tag-editor modal for the selected Chao (single) or the multi-selection
     * (bulk). Passes the current tag list + the broader known-tags vocab for autocomplete.
     */
    private void onTagsPressed() {
        ChaoListState active = activeList();
        if (field_22787 == null) return;

        // Tags are kept per row as one comma-joined string with an empty string for no tags; each
        // is split back into a list for the editor.
        if (!active.multiSelected.isEmpty()) {
            var uuids = new ArrayList<>(active.multiSelected);
            var uuidToTags = new LinkedHashMap<String, List<String>>();
            for (String uuid : uuids) {
                int idx = active.indexOf(uuid);
                String raw = idx >= 0 ? active.tags.get(idx) : "";
                // Rows that vanished since selection map to an empty tag list rather than being
                // skipped.
                uuidToTags.put(uuid, raw.isEmpty() ? List.of() : List.of(raw.split(",")));
            }
            field_22787.method_1507(new ChaoBulkTagScreen(this, pcPos, uuidToTags, allKnownTags()));
            return;
        }

        int index = active.selectedUuid == null ? -1 : active.indexOf(active.selectedUuid);
        if (index < 0) return;
        var rawTags = active.tags.get(index);
        // The single-Chao editor gets a mutable ArrayList; the bulk path above uses immutable
        // List.of copies.
        var currentTags = rawTags.isEmpty() ? new ArrayList<String>() : new ArrayList<>(List.of(rawTags.split(",")));
        field_22787.method_1507(new ChaoTagEditScreen(this, pcPos, active.selectedUuid, active.names.get(index),
                currentTags, allKnownTags()));
    }

    private void openTagManager() {
        if (field_22787 != null) {
            field_22787.method_1507(new ChaoTagManagerScreen(this, pcPos, snapshotAllTags()));
        }
    }

    /**
     * uuid → tags for every Chao currently loaded on this PC (both lists), for
     * {@link ChaoTagManagerScreen}. Insertion-ordered: owned first, then banked.
     */
    public Map<String, List<String>> snapshotAllTags() {
        // Owned entries are inserted first; if a uuid appeared in both lists, the banked entry
        // would replace its value but keep the owned position.
        var result = new LinkedHashMap<String, List<String>>();
        collectTags(owned, result);
        collectTags(stored, result);
        return result;
    }

    private void collectTags(ChaoListState list, Map<String, List<String>> out) {
        // The uuids and tags lists are read by the same index, so they are taken to have the same
        // length.
        for (int i = 0; i < list.uuids.size(); i++) {
            String raw = list.tags.get(i);
            out.put(list.uuids.get(i), raw.isEmpty() ? List.of() : List.of(raw.split(",")));
        }
    }

    /**
     * Known-tags vocab for autocomplete: the union of tags currently present on
     * loaded Chao AND the client's {@link ChaoKnownTags} registry. Sorted alphabetically.
     */
    public List<String> allKnownTags() {
        // The TreeSet removes duplicates between loaded tags and saved known tags and returns them
        // in natural String order.
        var all = new TreeSet<String>();
        for (var tags : snapshotAllTags().values()) {
            all.addAll(tags);
        }
        all.addAll(ChaoKnownTags.load());
        return new ArrayList<>(all);
    }

    /**
     * Opens the rename modal for the selected Chao.
     */
    private void onRenamePressed() {
        ChaoListState active = activeList();
        // Returns quietly when nothing is selected or the selected uuid is no longer in the list.
        int index = active.selectedUuid == null ? -1 : active.indexOf(active.selectedUuid);
        if (index < 0) return;
        if (field_22787 == null) return;
        field_22787.method_1507(new ChaoRenameScreen(this, pcPos, active.selectedUuid, active.names.get(index)));
    }

    /**
     * Requests the Chao Family Tree for the selected Chao. Server-derived, so it
     * works for banked / unloaded Chao.
     */
    private void onFamilyTreePressed() {
        ChaoListState active = activeList();
        if (active.selectedUuid == null) return;
        // Only the request is sent here; this screen draws nothing for the family tree.
        ClientPlayNetworking.send(new RequestFamilyTreePayload(active.selectedUuid));
    }

    /**
     * Opens the side-by-side two Chao compare modal once exactly 2 Chao are
     * multi-selected, snapshotting both rows' stats from the active list. Bails
     * silently if the multi set isn't exactly 2 (the button is hidden in that state).
     */
    private void onComparePressed() {
        ChaoListState active = activeList();
        if (active.multiSelected.size() != 2 || field_22787 == null) return;
        // Which Chao ends up as the first or second side follows the multi-selection's iteration
        // order.
        var it = active.multiSelected.iterator();
        var a = snapshotOf(active, active.indexOf(it.next()));
        var b = snapshotOf(active, active.indexOf(it.next()));
        // Either uuid may have left the list since it was selected, in which case indexOf gives
        // -1, snapshotOf returns null and nothing opens.
        if (a == null || b == null) return;
        field_22787.method_1507(new ChaoCompareScreen(this, a, b));
    }

    /** Snapshots a single Chao's compare-relevant fields from the active list by raw index. */
    @Nullable
    private ChaoCompareScreen.Snapshot snapshotOf(ChaoListState list, int index) {
        // Takes a raw data index, not a view row, so it works whatever the current filter is.
        if (index < 0) return null;
        return new ChaoCompareScreen.Snapshot(
                list.names.get(index), list.colors.get(index), list.alignments.get(index),
                list.bonds.get(index), list.skills.get(index), list.traits.get(index),
                list.ages.get(index), list.generations.get(index));
    }

    private void onReleasePressed() {
        if (field_22787 == null) return;
        // Always reads the banked list, since the release button is only shown on the Banked tab.
        if (!stored.multiSelected.isEmpty()) {
            var uuids = new ArrayList<>(stored.multiSelected);
            var names = new ArrayList<String>();
            for (String uuid : uuids) {
                int idx = stored.indexOf(uuid);
                // A uuid that dropped out of the list is still passed on, with the placeholder
                // name "Chao" in the confirmation.
                names.add(idx >= 0 ? stored.names.get(idx) : "Chao");
            }
            field_22787.method_1507(new ChaoReleaseConfirmScreen(this, pcPos, uuids, names));
            return;
        }
        if (stored.selectedUuid == null) return;
        int index = stored.indexOf(stored.selectedUuid);
        if (index < 0) return;
        String name = stored.names.get(index);
        field_22787.method_1507(new ChaoReleaseConfirmScreen(this, pcPos, stored.selectedUuid, name));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Pre-increment means the request goes out on the 40th tick after the last one, not the
        // 41st.
        if (++refreshTicks >= REFRESH_INTERVAL_TICKS) {
            refreshTicks = 0;
            ClientPlayNetworking.send(new RequestChaoPcRefreshPayload(pcPos));
        }
        // Terminal toggle flicker: cycle the ">_" label colour a few times after enabling.
        if (advSearchFlickerTicksLeft > 0) {
            advSearchFlickerTicksLeft--;
            // On the last tick the normal label for the current mode is restored rather than a
            // flicker colour.
            if (advSearchFlickerTicksLeft == 0) {
                updateAdvancedSearchButton();
            } else {
                advancedSearchBtn.method_25355(class_2561.method_43470(">_").method_27692(
                        advSearchFlickerTicksLeft % 2 == 0 ? class_124.field_1060 : class_124.field_1080));
            }
        }
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty -- no default background behind the panel.
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;
        // Fills the page, then draws the 2-pixel border inside the same rectangle.
        graphics.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelH, PAGE_COLOR);
        drawBorder(graphics, panelX, panelY, PANEL_WIDTH, panelH, PAGE_BORDER);

        String title = "Chao PC";
        int titleW = this.field_22793.method_1727(title);
        // Centred using the font's width of the title string.
        graphics.method_51433(this.field_22793, title, panelX + (PANEL_WIDTH - titleW) / 2, panelY + 8, TITLE_COLOR, false);

        int listX = panelX + PADDING;
        int tabsY = panelY + HEADER_HEIGHT;
        // listY = tabsY + 16 + 4 + 14 + 4, which is the same offset the click handler uses.
        int listY = tabsY + TAB_HEIGHT + SEARCH_GAP + SEARCH_HEIGHT + LIST_GAP;
        int detailX = listX + LIST_WIDTH + COLUMN_GAP;

        ChaoListState active = activeList();
        // Scrolling and refreshes can leave scroll out of range; clamping here means, for example,
        // a list filtered down from 20 rows to 5 with scroll 12 draws from row 0.
        active.scroll = clampScroll(active.scroll, active.view.size());

        // Tells a list that is empty outright apart from one whose rows are all filtered out.
        String emptyMessage = activeTab == Tab.OWNED
                ? (owned.names.isEmpty() ? "You don't own any Chao yet." : "No Chao match that search.")
                : (stored.names.isEmpty() ? "Nothing banked yet." : "No Chao match that search.");
        drawList(graphics, mouseX, mouseY, listX, listY, active, emptyMessage);

        drawDetailPanel(graphics, detailX, tabsY, active);

        // Widgets are drawn last so the buttons and search box sit on top of the panel.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void drawWrappedCentered(class_332 graphics, int centerX, int width, int y, String text, int color) {
        // Each wrapped line is centred on its own width, with 10 pixels between lines.
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(text), width)) {
            int lineW = this.field_22793.method_30880(line);
            graphics.method_51430(this.field_22793, line, centerX - lineW / 2, y, color, false);
            y += 10;
        }
    }

    /** Draws word-wrapped text and returns the y just below the last line. */
    private int drawWrappedLeft(class_332 graphics, int x, int y, int width, String text, int color) {
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(text), width)) {
            graphics.method_51430(this.field_22793, line, x, y, color, false);
            y += 10;
        }
        // Callers continue drawing from the returned y, so what follows sits below however many
        // lines the text wrapped to.
        return y;
    }

    /** Draws "Tags: a, b, c" with each tag in its own colour, ending in "..." if it runs past maxWidth. */
    private void drawTagsLine(class_332 graphics, int x, int y, int maxWidth, String tagsCsv) {
        String label = "Tags: ";
        graphics.method_51433(this.field_22793, label, x, y, SUBTITLE_COLOR, false);
        int cursorX = x + this.field_22793.method_1727(label);
        int rightEdge = x + maxWidth;
        // An empty tag string draws a dash rather than nothing.
        if (tagsCsv.isEmpty()) {
            graphics.method_51433(this.field_22793, "—", cursorX, y, SUBTITLE_COLOR, false);
            return;
        }
        String[] tags = tagsCsv.split(",");
        int ellipsisWidth = this.field_22793.method_1727("...");
        for (int i = 0; i < tags.length; i++) {
            String segment = tags[i] + (i < tags.length - 1 ? ", " : "");
            int segmentWidth = this.field_22793.method_1727(segment);
            // Leave room for the ellipsis unless this is the last tag.
            if (cursorX + segmentWidth > rightEdge - (i < tags.length - 1 ? ellipsisWidth : 0)) {
                graphics.method_51433(this.field_22793, "...", cursorX, y, SUBTITLE_COLOR, false);
                return;
            }
            // Each tag name gets its own colour from ChaoTagColors, falling back to the subtitle
            // colour; the comma separators always use the subtitle colour.
            graphics.method_51433(this.field_22793, tags[i], cursorX, y, ChaoTagColors.get(tags[i], SUBTITLE_COLOR), false);
            cursorX += this.field_22793.method_1727(tags[i]);
            if (i < tags.length - 1) {
                graphics.method_51433(this.field_22793, ", ", cursorX, y, SUBTITLE_COLOR, false);
                cursorX += this.field_22793.method_1727(", ");
            }
        }
    }

    private int clampScroll(int scroll, int rowCount) {
        // Example: with 12 rows and 8 visible the maximum is 4, so scroll 7 becomes 4 and scroll
        // -1 becomes 0; with 3 rows the only valid scroll is 0.
        int maxScroll = Math.max(0, rowCount - VISIBLE_ROWS);
        return Math.max(0, Math.min(scroll, maxScroll));
    }

    private void drawList(class_332 graphics, int mouseX, int mouseY, int x, int y, ChaoListState list,
            String emptyMessage) {
        // An empty view draws the wrapped message at the top of the list area instead of rows.
        if (list.view.isEmpty()) {
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(emptyMessage), LIST_WIDTH - 4)) {
                graphics.method_51430(this.field_22793, line, x, y + 4, EMPTY_COLOR, false);
                y += 10;
            }
            return;
        }
        int lastIndex = Math.min(list.view.size(), list.scroll + VISIBLE_ROWS);
        for (int row = list.scroll; row < lastIndex; row++) {
            // View entries are indexes into the underlying data lists, so every per-row list is
            // read with dataIndex, never with row.
            int dataIndex = list.view.get(row);
            int rowY = y + (row - list.scroll) * ROW_HEIGHT;
            String rowUuid = list.uuids.get(dataIndex);
            // The single-select highlight is suppressed while any multi-selection exists, so only
            // the multi-select colour and border show.
            boolean selected = rowUuid.equals(list.selectedUuid) && list.multiSelected.isEmpty();
            boolean multiSelected = list.multiSelected.contains(rowUuid);
            boolean hovered = mouseX >= x && mouseX < x + LIST_WIDTH && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 1;
            // Colour priority is single selection, then multi-selection, then hover, then the
            // plain row tint.
            int rowColor = selected ? ROW_SELECTED_COLOR
                    : multiSelected ? MULTI_SELECT_COLOR
                    : hovered ? ROW_HOVER_COLOR : ROW_COLOR;
            graphics.method_25294(x, rowY, x + LIST_WIDTH, rowY + ROW_HEIGHT - 1, rowColor);
            if (multiSelected) {
                drawBorder(graphics, x, rowY, LIST_WIDTH, ROW_HEIGHT - 1, MULTI_SELECT_BORDER);
            }
            drawIcon(graphics, x + SPRITE_MARGIN, rowY + SPRITE_MARGIN, list.colors.get(dataIndex), ChaoSpriteCache.SPRITE_SIZE);
            String displayName = (list.favorites.get(dataIndex) ? "★ " : "") + list.names.get(dataIndex);
            graphics.method_51433(this.field_22793, trimToWidth(displayName, TEXT_MAX_WIDTH), x + TEXT_START_X, rowY + 5,
                    TITLE_COLOR, false);
            // While the list has fortuneText, it replaces the bond line on every row.
            String subtitle = list.fortuneText != null ? list.fortuneText
                    : "Bond " + list.bonds.get(dataIndex) + " pts";
            graphics.method_51433(this.field_22793, trimToWidth(subtitle, TEXT_MAX_WIDTH), x + TEXT_START_X, rowY + 17,
                    ROW_SUBTEXT_COLOR, false);
        }
        // The scrollbar is drawn only when rows overflow, which keeps drawScrollbar's divisor
        // maxScroll positive.
        if (list.view.size() > VISIBLE_ROWS) {
            drawScrollbar(graphics, x, y, list.view.size(), list.scroll);
        }
    }

    /** Draws the Chao sprite if one is available, otherwise a small colour swatch. */
    private void drawIcon(class_332 graphics, int x, int y, int colorId, int size) {
        // A null sprite falls back to a small swatch centred in the same square.
        class_2960 sprite = ChaoSpriteCache.getOrCreate(graphics, colorId, size);
        if (sprite != null) {
            graphics.method_25294(x - 1, y - 1, x + size + 1, y + size + 1, SPRITE_SLOT_COLOR);
            graphics.method_25290(sprite, x, y, 0.0F, 0.0F, size, size, size, size);
            return;
        }
        // The 7-pixel swatch is centred in the icon square by offsetting (size - 7) / 2 on each
        // axis.
        int swatchY = y + (size - SWATCH_SIZE) / 2;
        int swatchX = x + (size - SWATCH_SIZE) / 2;
        int swatchColor = ChaoColor.fromId(colorId).getSwatchColor();
        // A dark 7x7 square, then the Chao colour inset by 1 pixel, leaving a 5x5 fill with a
        // 1-pixel border.
        graphics.method_25294(swatchX, swatchY, swatchX + SWATCH_SIZE, swatchY + SWATCH_SIZE, SWATCH_BORDER_COLOR);
        graphics.method_25294(swatchX + 1, swatchY + 1, swatchX + SWATCH_SIZE - 1, swatchY + SWATCH_SIZE - 1, swatchColor);
    }

    private void drawDetailPanel(class_332 graphics, int x, int y, ChaoListState list) {
        // Same 310-pixel height as in init.
        int height = TAB_HEIGHT + SEARCH_GAP + SEARCH_HEIGHT + LIST_GAP + LIST_HEIGHT;
        graphics.method_25294(x, y, x + DETAIL_WIDTH, y + height, 0x14000000);
        drawBorder(graphics, x, y, DETAIL_WIDTH, height, PAGE_BORDER);
        // Labels and release visibility are reset every frame before branching; the bulk and
        // storage-full paths then overwrite them.
        actionBtn.method_25355(class_2561.method_43470(activeTab == Tab.OWNED ? "Deposit This Chao"
                : "Withdraw This Chao"));
        releaseBtn.field_22764 = activeTab == Tab.BANKED;
        releaseBtn.method_25355(class_2561.method_43470("Release").method_27692(class_124.field_1061));
        int centerX = x + DETAIL_WIDTH / 2;
        // A non-empty multi-selection hands the whole panel to drawBulkPanel.
        if (!list.multiSelected.isEmpty()) {
            drawBulkPanel(graphics, x, y, height, centerX, list);
            return;
        }
        int dataIndex = list.selectedUuid == null ? -1 : list.indexOf(list.selectedUuid);
        // With no selection, or a selected uuid that a refresh removed, the action buttons are
        // disabled and every per-Chao button is hidden.
        if (dataIndex < 0) {
            actionBtn.field_22763 = false;
            releaseBtn.field_22763 = false;
            favoriteBtn.field_22764 = false;
            tagsBtn.field_22764 = false;
            renameBtn.field_22764 = false;
            familyTreeBtn.field_22764 = false;
            compareBtn.field_22764 = false;
            drawWrappedCentered(graphics, centerX, DETAIL_WIDTH - 2 * DETAIL_INNER_PAD, y + height / 2 - 20,
                    "Select a Chao to view its stats. Ctrl+click or Shift+click rows to multi-select; Ctrl+A selects everything currently shown.",
                    PLACEHOLDER_COLOR);
            return;
        }
        String name = list.names.get(dataIndex);
        int colorId = list.colors.get(dataIndex);
        int bond = list.bonds.get(dataIndex);
        int alignment = list.alignments.get(dataIndex);
        int[] skills = list.skills.get(dataIndex);
        String traits = list.traits.get(dataIndex);
        String tags = list.tags.get(dataIndex);
        boolean favorite = list.favorites.get(dataIndex);
        int rebornCount = list.reborns.get(dataIndex);
        favoriteBtn.field_22764 = true;
        favoriteBtn.method_25355(class_2561.method_43470(favorite ? "★" : "☆"));
        tagsBtn.field_22764 = true;
        renameBtn.field_22764 = true;
        familyTreeBtn.field_22764 = true;
        // Compare is only for the two-Chao multi-selection, so it is hidden in single mode.
        compareBtn.field_22764 = false;

        int spriteX = x + (DETAIL_WIDTH - ChaoSpriteCache.DETAIL_SPRITE_SIZE) / 2;
        int spriteY = y + DETAIL_SPRITE_Y;
        drawIcon(graphics, spriteX, spriteY, colorId, ChaoSpriteCache.DETAIL_SPRITE_SIZE);
        // Every later element is placed by advancing lineY from below the detail sprite.
        int lineY = spriteY + ChaoSpriteCache.DETAIL_SPRITE_SIZE + 6;
        int nameW = this.field_22793.method_1727(name);
        graphics.method_51433(this.field_22793, name, centerX - nameW / 2, lineY, DETAIL_NAME_COLOR, false);
        lineY += 11;
        String subtitle = ChaoColor.fromId(colorId).getDisplayName() + " Chao • "
                + ChaoEntity.alignmentDisplayName(alignment) + " alignment";
        int subtitleW = this.field_22793.method_1727(subtitle);
        graphics.method_51433(this.field_22793, subtitle, centerX - subtitleW / 2, lineY, SUBTITLE_COLOR, false);
        lineY += 16;

        // Falls back to "you" when no player is loaded.
        String playerName = field_22787 != null && field_22787.field_1724 != null
                ? field_22787.field_1724.method_5477().getString() : "you";
        int barX = x + DETAIL_INNER_PAD;
        int barW = DETAIL_WIDTH - 2 * DETAIL_INNER_PAD;
        graphics.method_51433(this.field_22793, "Bond with " + playerName, barX, lineY, SUBTITLE_COLOR, false);
        lineY += 10;
        drawBar(graphics, barX, lineY, barW, BOND_BAR_HEIGHT, Math.min(1.0F, bond / (float) BOND_POINTS_FOR_FULL_BAR),
                BOND_BAR_BG, BOND_BAR_FILL, BOND_BAR_BORDER);
        lineY += 16;

        for (int i = 0; i < ChaoEntity.SKILL_NAMES.length; i++) {
            String label = ChaoEntity.SKILL_NAMES[i];
            graphics.method_51433(this.field_22793, label, barX, lineY + 1, SUBTITLE_COLOR, false);
            int skillBarX = barX + SKILL_LABEL_WIDTH;
            int skillBarW = barW - SKILL_LABEL_WIDTH;
            // Level divided by MAX_LEVEL; drawBar clamps the result to the range 0 to 1.
            float fill = skills[i] / (float) ChaoEntity.MAX_LEVEL;
            drawBar(graphics, skillBarX, lineY, skillBarW, SKILL_BAR_HEIGHT, fill, SKILL_BAR_BG, SKILL_BAR_FILL,
                    SKILL_BAR_BORDER);
            lineY += SKILL_ROW_PITCH;
        }
        lineY += 8;

        String traitsLine = "Traits: " + (traits.isEmpty() ? "—" : traits);
        // The traits line wraps and returns the y below its last line, so Reborn and Tags never
        // overlap it.
        lineY = drawWrappedLeft(graphics, barX, lineY, barW, traitsLine, SUBTITLE_COLOR);
        // The Reborn line appears only for Chao reborn at least once.
        if (rebornCount > 0) {
            graphics.method_51433(this.field_22793, "Reborn: " + rebornCount, barX, lineY, SUBTITLE_COLOR, false);
            lineY += 10;
        }
        drawTagsLine(graphics, barX, lineY, barW, tags);

        // A full bank blocks depositing from Owned only; withdrawing from Banked is never blocked
        // by this check.
        boolean storageFull = activeTab == Tab.OWNED && stored.names.size() >= ChaoPcStorageData.MAX_STORED_PER_PLAYER;
        actionBtn.field_22763 = !storageFull;
        if (storageFull) {
            actionBtn.method_25355(class_2561.method_43470("Storage Full"));
        }
        // Release can be used only while the Banked tab is shown.
        releaseBtn.field_22763 = activeTab == Tab.BANKED;
    }

    /** Detail panel for a multi-selection: a count header and the selected names. */
    private void drawBulkPanel(class_332 graphics, int x, int y, int height, int centerX, ChaoListState list) {
        // In bulk mode tags and favorite work on the whole set, while rename and family tree,
        // which need one Chao, are hidden.
        tagsBtn.field_22764 = true;
        renameBtn.field_22764 = false;
        familyTreeBtn.field_22764 = false;
        compareBtn.field_22764 = list.multiSelected.size() == 2;
        favoriteBtn.field_22764 = true;
        // Same test as onFavoritePressed, so the star shown here is the state a click would leave
        // the set in, reversed.
        boolean allFavorited = list.multiSelected.stream().allMatch(uuid -> {
            int idx = list.indexOf(uuid);
            return idx >= 0 && list.favorites.get(idx);
        });
        favoriteBtn.method_25355(class_2561.method_43470(allFavorited ? "★" : "☆"));

        int count = list.multiSelected.size();
        // No sprite is drawn in bulk mode; the header sits a little below where the sprite would
        // be.
        int lineY = y + DETAIL_SPRITE_Y + 10;
        String header = count + " Chao selected";
        int headerW = this.field_22793.method_1727(header);
        graphics.method_51433(this.field_22793, header, centerX - headerW / 2, lineY, DETAIL_NAME_COLOR, false);
        lineY += 16;

        int barX = x + DETAIL_INNER_PAD;
        int barW = DETAIL_WIDTH - 2 * DETAIL_INNER_PAD;
        // shown counts only uuids still present in the list; stale uuids are skipped silently.
        int shown = 0;
        for (String uuid : list.multiSelected) {
            int idx = list.indexOf(uuid);
            if (idx < 0) {
                continue;
            }
            // After nine names the rest are summed: with 12 selected, nine names are listed and
            // then "...and 3 more". count includes stale uuids, so this figure can include rows no
            // longer present.
            if (shown >= 9) {
                graphics.method_51433(this.field_22793, "...and " + (count - shown) + " more", barX, lineY,
                        SUBTITLE_COLOR, false);
                break;
            }
            graphics.method_51433(this.field_22793, trimToWidth("• " + list.names.get(idx), barW), barX, lineY,
                    SUBTITLE_COLOR, false);
            lineY += 10;
            shown++;
        }

        boolean storageFull = activeTab == Tab.OWNED && stored.names.size() >= ChaoPcStorageData.MAX_STORED_PER_PLAYER;
        actionBtn.method_25355(class_2561.method_43470(activeTab == Tab.OWNED
                ? (storageFull ? "Storage Full" : "Deposit Selected (" + count + ")")
                : "Withdraw Selected (" + count + ")"));
        // On Owned a full bank disables the bulk deposit; on Banked the withdraw stays enabled.
        actionBtn.field_22763 = activeTab != Tab.OWNED || !storageFull;
        releaseBtn.method_25355(class_2561.method_43470("Release Selected (" + count + ")")
                .method_27692(class_124.field_1061));
        releaseBtn.field_22763 = activeTab == Tab.BANKED;
    }

    private void drawBar(class_332 graphics, int x, int y, int w, int h, float fill, int bg, int fillColor, int border) {
        // The border is one pixel outside the bar, then the background, then the fill on top.
        graphics.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, border);
        graphics.method_25294(x, y, x + w, y + h, bg);
        // Fill is clamped to the range 0 to 1 before scaling; for example, a 238-pixel bar at 0.5
        // fills 119 pixels, and a zero-width fill draws nothing.
        int fillW = (int) (w * Math.max(0.0F, Math.min(1.0F, fill)));
        if (fillW > 0) {
            graphics.method_25294(x, y, x + fillW, y + h, fillColor);
        }
    }

    /** Only called when there are more rows than fit, so maxScroll is positive. */
    private void drawScrollbar(class_332 graphics, int columnX, int gridY, int rowCount, int scroll) {
        int trackX = columnX + LIST_WIDTH - SCROLLBAR_WIDTH;
        int trackHeight = LIST_HEIGHT;
        graphics.method_25294(trackX, gridY, trackX + SCROLLBAR_WIDTH, gridY + trackHeight, SCROLLBAR_TRACK_COLOR);
        int maxScroll = rowCount - VISIBLE_ROWS;
        // Thumb height is in proportion to the visible share, but never below 6 pixels; example:
        // 16 rows give 272 * 8 / 16 = 136.
        int thumbHeight = Math.max(6, trackHeight * VISIBLE_ROWS / rowCount);
        // Moves the thumb over the free track in proportion to scroll; with 16 rows, scroll 4 of a
        // maximum 8 puts it 136 * 4 / 8 = 68 pixels down.
        int thumbY = gridY + (trackHeight - thumbHeight) * scroll / maxScroll;
        graphics.method_25294(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbHeight, SCROLLBAR_THUMB_COLOR);
    }

    private String trimToWidth(String text, int maxWidth) {
        // Cuts the text to what fits in maxWidth using the screen's font.
        return this.field_22793.method_27523(text, maxWidth);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button selects rows; other buttons go straight to the widgets.
        if (button == 0) {
            int panelH = getPanelHeight();
            int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
            int panelY = (this.field_22790 - panelH) / 2;
            int listX = panelX + PADDING;
            // Must match the listY used in render, or clicks would hit a row other than the one
            // drawn there.
            int listY = panelY + HEADER_HEIGHT + TAB_HEIGHT + SEARCH_GAP + SEARCH_HEIGHT + LIST_GAP;
            ChaoListState active = activeList();
            int row = rowAt(mouseX, mouseY, listX, listY, active.view.size(), active.scroll);
            // A click on a row is consumed here and does not reach the widgets.
            if (row >= 0) {
                onRowClicked(active, row);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Shift+click selects the range from the anchor row, Ctrl+click toggles a row in
     * the multi-selection, a plain click selects just that row.
     */
    private void onRowClicked(ChaoListState active, int row) {
        int dataIndex = active.view.get(row);
        String uuid = active.uuids.get(dataIndex);
        // Shift with a known anchor replaces the multi-selection with every view row between the
        // anchor and the clicked row, inclusive.
        if (method_25442() && active.rangeAnchorUuid != null) {
            int anchorDataIndex = active.indexOf(active.rangeAnchorUuid);
            // The anchor must still be in the current view; if filtering hid it, the click falls
            // through to the Ctrl or plain handling.
            int anchorRow = anchorDataIndex < 0 ? -1 : active.view.indexOf(anchorDataIndex);
            if (anchorRow >= 0) {
                active.multiSelected.clear();
                int lo = Math.min(anchorRow, row);
                int hi = Math.max(anchorRow, row);
                for (int r = lo; r <= hi; r++) {
                    active.multiSelected.add(active.uuids.get(active.view.get(r)));
                }
                // The anchor is left in place, so further Shift-clicks all extend from the same
                // row.
                active.selectedUuid = uuid;
                return;
            }
        }
        // Ctrl toggles only the clicked row; the earlier single selection is not added to the set,
        // and the clicked row becomes the new anchor.
        if (method_25441()) {
            if (!active.multiSelected.remove(uuid)) {
                active.multiSelected.add(uuid);
            }
            active.rangeAnchorUuid = uuid;
            active.selectedUuid = uuid;
            return;
        }
        // A plain click clears any multi-selection and makes the row both the selection and the
        // anchor.
        active.multiSelected.clear();
        active.rangeAnchorUuid = uuid;
        active.selectedUuid = uuid;
    }

    /** The view row under the mouse, or -1. */
    private int rowAt(double mouseX, double mouseY, int x, int y, int viewSize, int scroll) {
        // Clicks outside the list's horizontal span never hit a row.
        if (mouseX < x || mouseX >= x + LIST_WIDTH) {
            return -1;
        }
        int lastIndex = Math.min(viewSize, scroll + VISIBLE_ROWS);
        for (int row = scroll; row < lastIndex; row++) {
            int rowY = y + (row - scroll) * ROW_HEIGHT;
            // The last pixel of each row returns -1, matching the gap left when drawing.
            if (mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 1) {
                return row;
            }
        }
        return -1;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Clamped on the next render.
        activeList().scroll -= (int) Math.signum(verticalAmount);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Ctrl+A (outside the search box) selects every row currently shown.
        if (!searchField.method_25370() && method_25441() && keyCode == 65) {
            ChaoListState active = activeList();
            active.multiSelected.clear();
            // Only rows in the current filtered view are selected, not hidden ones.
            for (int dataIndex : active.view) {
                active.multiSelected.add(active.uuids.get(dataIndex));
            }
            return true;
        }
        // Escape clears a multi-selection before it closes the screen.
        if (keyCode == 256 && !activeList().multiSelected.isEmpty()) {
            activeList().multiSelected.clear();
            return true;
        }
        // Enter / keypad Enter runs the terminal commands in advanced search.
        if (advancedSearch && searchField.method_25370() && (keyCode == 257 || keyCode == 335)
                && runTerminalCommand(activeList())) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Runs the pending terminal commands parsed from the search box and shows their
     * results on the action bar. Returns false if there was nothing to run.
     */
    private boolean runTerminalCommand(ChaoListState active) {
        // The pending values are read from the active list's state, and an empty rename pattern
        // counts as no rename.
        boolean hasApply = !active.pendingApplyTags.isEmpty();
        boolean hasRemove = !active.pendingRemoveTags.isEmpty();
        boolean hasRename = active.pendingRenamePattern != null && !active.pendingRenamePattern.isEmpty();
        if (!hasApply && !hasRemove && !hasRename && !active.pendingCount && !active.pendingStats
                && !active.pendingSlots) {
            return false;
        }
        // Results are joined in a fixed order: apply, remove, rename, count, stats, slots.
        List<String> messages = new ArrayList<>();
        if (hasApply) {
            messages.add(applyTagsToView(active));
        }
        if (hasRemove) {
            messages.add(removeTagsFromView(active));
        }
        if (hasRename) {
            messages.add(renameView(active));
        }
        if (active.pendingCount) {
            int n = active.view.size();
            messages.add(n + " Chao match" + (n == 1 ? "" : "es") + ".");
        }
        if (active.pendingStats) {
            messages.add(buildStatsMessage(active, active.pendingStatsField));
        }
        if (active.pendingSlots) {
            // Slots always report the banked list's size, even from the Owned tab.
            messages.add(stored.uuids.size() + "/" + ChaoPcStorageData.MAX_STORED_PER_PLAYER + " banked slots used.");
        }
        if (field_22787 != null && field_22787.field_1724 != null) {
            // The true flag sends the combined message to the action bar rather than the chat log.
            field_22787.field_1724.method_7353(class_2561.method_43470(String.join("  |  ", messages)), true);
        }
        return true;
    }

    private String applyTagsToView(ChaoListState active) {
        List<String> tags = normalizeTags(active.pendingApplyTags);
        if (tags.isEmpty()) {
            return "No tag to apply.";
        }
        int taggedCount = 0;
        for (int dataIndex : active.view) {
            String uuid = active.uuids.get(dataIndex);
            String existingCsv = active.tags.get(dataIndex);
            boolean sentAny = false;
            for (String tag : tags) {
                // Tags the Chao already has are skipped, so running the same apply twice sends
                // nothing the second time.
                if (hasExactTag(existingCsv, tag)) {
                    continue;
                }
                ClientPlayNetworking.send(new AddChaoTagPayload(pcPos, uuid, tag));
                // Each applied tag is also recorded in the client's known-tag registry, so it
                // shows up in autocomplete.
                ChaoKnownTags.add(tag);
                sentAny = true;
            }
            if (sentAny) {
                // Counts Chao that got at least one new tag, not packets: two tags added to three
                // Chao reports 3.
                taggedCount++;
            }
        }
        // Recorded for ! replay even when every Chao already had the tags.
        lastCommand = LastCommand.ofTags(tags, false);
        String tagsLabel = String.join(", ", tags);
        return taggedCount > 0 ? "Tagged " + taggedCount + " Chao with " + tagsLabel + "."
                : "Everyone matching already has " + tagsLabel + ".";
    }

    private String removeTagsFromView(ChaoListState active) {
        List<String> tags = normalizeTags(active.pendingRemoveTags);
        if (tags.isEmpty()) {
            return "No tag to remove.";
        }
        int untaggedCount = 0;
        for (int dataIndex : active.view) {
            String uuid = active.uuids.get(dataIndex);
            String existingCsv = active.tags.get(dataIndex);
            boolean sentAny = false;
            for (String tag : tags) {
                // Only tags the Chao actually has are sent, so Chao without them are not counted.
                if (!hasExactTag(existingCsv, tag)) {
                    continue;
                }
                ClientPlayNetworking.send(new RemoveChaoTagPayload(pcPos, uuid, tag));
                sentAny = true;
            }
            if (sentAny) {
                untaggedCount++;
            }
        }
        lastCommand = LastCommand.ofTags(tags, true);
        String tagsLabel = String.join(", ", tags);
        return untaggedCount > 0 ? "Removed " + tagsLabel + " from " + untaggedCount + " Chao."
                : "No matches had " + tagsLabel + ".";
    }

    /** Normalizes each tag, dropping empties and duplicates. */
    private static List<String> normalizeTags(List<String> rawTags) {
        // Keeps the first-seen order, drops anything that normalizes to an empty string, and keeps
        // only one copy of tags that normalize to the same value.
        List<String> tags = new ArrayList<>();
        for (String raw : rawTags) {
            String normalized = ChaoEntity.normalizePcTag(raw);
            if (!normalized.isEmpty() && !tags.contains(normalized)) {
                tags.add(normalized);
            }
        }
        return tags;
    }

    /** Renames every Chao in the view; a {@code #} in the pattern becomes a running number from 1. */
    private String renameView(ChaoListState active) {
        String pattern = active.pendingRenamePattern;
        int n = 1;
        for (int dataIndex : active.view) {
            String uuid = active.uuids.get(dataIndex);
            // Every '#' is replaced with the running number: pattern "Chao #" gives "Chao 1",
            // "Chao 2" and so on in view order; without '#', every Chao gets the same name.
            String newName = pattern.contains("#") ? pattern.replace("#", String.valueOf(n)) : pattern;
            // The cut to 32 characters happens after substitution, so a long pattern can lose its
            // number.
            if (newName.length() > 32) {
                newName = newName.substring(0, 32);
            }
            ClientPlayNetworking.send(new RenameChaoPayload(pcPos, uuid, newName));
            n++;
        }
        lastCommand = LastCommand.ofRename(pattern);
        // Reports the view size, since one rename is sent for every row in the view.
        int renamedCount = active.view.size();
        return "Renamed " + renamedCount + " Chao" + (renamedCount == 1 ? "" : "s") + ".";
    }

    /** Summarizes the view: average bond, average age and most common trait, or just the requested field. */
    private String buildStatsMessage(ChaoListState active, @Nullable String field) {
        // Returning early here keeps the averages below from dividing by zero.
        if (active.view.isEmpty()) {
            return "No matches to summarize.";
        }
        // Totals are longs, so summing many int bonds or ages cannot overflow.
        long totalBond = 0L;
        long totalAge = 0L;
        Map<String, Integer> traitCounts = new LinkedHashMap<>();
        for (int dataIndex : active.view) {
            totalBond += active.bonds.get(dataIndex);
            totalAge += active.ages.get(dataIndex);
            String traitsStr = active.traits.get(dataIndex);
            if (!traitsStr.isEmpty()) {
                // Traits are split on a comma followed by optional spaces, unlike tags, which are
                // split on a bare comma.
                for (String trait : traitsStr.split(",\\s*")) {
                    traitCounts.merge(trait, 1, Integer::sum);
                }
            }
        }
        int n = active.view.size();
        double avgBond = (double) totalBond / n;
        double avgAge = (double) totalAge / n;
        // The trait with the highest count wins, or "none" when no Chao in the view has traits.
        String topTrait = traitCounts.entrySet().stream().max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey).orElse("none");
        // A null field, or one not in the switch, gives the combined summary; example: bonds 100
        // and 250 give "Avg bond 175.0".
        String key = field != null ? field : "";
        switch (key) {
            case "bond":
                return String.format(Locale.ROOT, "Avg bond %.1f", avgBond);
            case "age":
                return String.format(Locale.ROOT, "Avg age %.1f days", avgAge);
            case "trait":
                return "Most common trait: " + topTrait;
            default:
                return String.format(Locale.ROOT, "Avg bond %.1f, avg age %.1f days, most common trait: %s",
                        avgBond, avgAge, topTrait);
        }
    }

    /**
     * Matches whole comma-separated entries, so "red" does not match "redwood".
     */
    private static boolean hasExactTag(String csv, String tag) {
        if (csv.isEmpty()) {
            return false;
        }
        for (String existing : csv.split(",")) {
            if (existing.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /** Draws a 2px border inside the given rectangle. */
    private void drawBorder(class_332 graphics, int x, int y, int w, int h, int color) {
        // Top, bottom, left and right strips, each 2 pixels thick and inside the rectangle; the
        // corners are painted twice.
        graphics.method_25294(x, y, x + w, y + 2, color);
        graphics.method_25294(x, y + h - 2, x + w, y + h, color);
        graphics.method_25294(x, y, x + 2, y + h, color);
        graphics.method_25294(x + w - 2, y, x + w, y + h, color);
    }

    /**
     * Returning false means the screen does not pause the game while it is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
