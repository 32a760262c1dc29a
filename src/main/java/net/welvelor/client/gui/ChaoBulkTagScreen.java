/*
 * Edits tags across a set of selected Chao at once, working on its own per-Chao copy of the
 * UUID-to-tags map it is given. Every render pass recomputes tag counts from that map, redraws the
 * chips, the filtered list of known tags and the color palette, and rebuilds each section's hit
 * rectangles. Left clicks are then tested against the rectangles from the last frame, so only what
 * was actually drawn can be clicked. All adding goes through applyToAll and all removing through
 * removeFromAll, so the local map, knownTags and the server stay in step.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.welvelor.client.ChaoKnownTags;
import net.welvelor.client.ChaoTagColors;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.AddChaoTagPayload;
import net.welvelor.network.RemoveChaoTagPayload;
import net.welvelor.network.RequestChaoPcRefreshPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Tag editor for a multi-Chao selection. Tags can be removed from every selected
 * Chao that has them, applied to every selected Chao missing them, or created new
 * (with an optional color) and applied to all.
 *
 * Each edit updates the local tag map right away and sends one payload per
 * affected Chao. Done requests a PC refresh and returns to the parent screen.
 */
@Environment(EnvType.CLIENT)
public class ChaoBulkTagScreen extends class_437 {

    private static final int PANEL_PADDING = 14;
    private static final int CONTENT_WIDTH = 300;
    /**
     * With 300 px of content and 14 px of padding on each side, the panel is 328 px wide.
     */
    private static final int PANEL_WIDTH = CONTENT_WIDTH + PANEL_PADDING * 2;
    private static final int CHIP_HEIGHT = 16;
    private static final int CHIP_GAP = 4;
    private static final int CHIP_PAD_X = 6;
    private static final int FIELD_HEIGHT = 18;
    private static final int SWATCH_SIZE = 14;
    private static final int SWATCH_GAP = 4;

    // Vertical layout - every section's y position is a named constant relative to
    // panelY() (the panel top).
    private static final int TITLE_OFFSET = 8;
    private static final int CHIPS_LABEL_OFFSET = 22;
    private static final int CHIPS_TOP_OFFSET = 34;
    /**
     * Rows are 16 px tall with a 4 px gap. Rows start at offsets 0 and 20, and the second ends at
     * 36, inside the 40 px. A third row would start at 40 and end at 56, so drawChips stops before
     * drawing it.
     */
    private static final int CHIPS_AREA_HEIGHT = 40;  // two rows of chips
    private static final int EXISTING_LABEL_OFFSET = 74;
    private static final int EXISTING_FIELD_OFFSET = 86;
    private static final int EXISTING_LIST_OFFSET = 108;
    private static final int EXISTING_ROW_HEIGHT = 14;
    /**
     * Five 14 px rows span offsets 108 to 178, which ends just above the new-tag label at 186.
     */
    private static final int EXISTING_VISIBLE_ROWS = 5;
    private static final int NEW_LABEL_OFFSET = 186;
    private static final int NEW_FIELD_OFFSET = 198;
    private static final int PALETTE_OFFSET = 222;
    private static final int DONE_OFFSET = 250;
    private static final int DONE_HEIGHT = 20;
    /**
     * 250 + 20 + 14 gives a panel 284 px tall.
     */
    private static final int PANEL_HEIGHT = DONE_OFFSET + DONE_HEIGHT + PANEL_PADDING;

    private final class_437 parent;
    /**
     * Sent with every add, remove and refresh payload so each edit targets this PC.
     */
    private final class_2338 pcPos;
    // Local copy, mutated as the user adds/removes tags so tagCounts() and
    // drawExistingMatches() reflect each edit immediately.
    private final Map<String, List<String>> uuidToTags;
    // Seeded once at construction and grown locally whenever a tag is applied.
    private final Set<String> knownTags = new LinkedHashSet<>();

    // Number of selected Chao, captured once at construction; shown as
    // "(N/selectionCount)" next to every tag.
    private final int selectionCount;

    private class_342 existingSearchField;
    /**
     * Index of the first visible match in the existing-tag list. The scroll wheel can push it out
     * of range, so drawExistingMatches clamps it before use, and the search field's listener
     * resets it to 0.
     */
    private int existingScroll;
    private class_342 newTagField;
    // null means no custom color chosen for a brand-new tag.
    private Integer pendingColor;

    @Environment(EnvType.CLIENT)
    private record ChipRect(int x, int y, int w, int h, String tag) {
    }

    /**
     * Rebuilt by drawChips on every frame and read by the click handler.
     */
    private final List<ChipRect> chipRects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record ExistingRow(int x, int y, int w, int h, String tag) {
    }

    private final List<ExistingRow> existingRects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record SwatchRect(int x, int y, int w, int h, Integer color) {
    }

    /**
     * Stays empty while the new-tag field is blank, so clicks on the palette then fall through to
     * the other checks.
     */
    private final List<SwatchRect> swatchRects = new ArrayList<>();

    public ChaoBulkTagScreen(class_437 parent, class_2338 pcPos, Map<String, List<String>> uuidToTags, List<String> allKnownTags) {
        super(class_2561.method_43470("Bulk Edit Tags"));
        this.parent = parent;
        this.pcPos = pcPos;
        // Each list is copied into a new ArrayList, so adding and removing tags here never changes
        // the caller's map or lists.
        this.uuidToTags = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : uuidToTags.entrySet()) {
            this.uuidToTags.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        // Fixed for the screen's lifetime. No entries are removed from uuidToTags, so a count
        // equal to selectionCount means every selected Chao has the tag.
        this.selectionCount = uuidToTags.size();
        this.knownTags.addAll(allKnownTags);
    }

    /**
     * Centers the panel, e.g. a 480 px wide screen gives (480 - 328) / 2 = 76.
     */
    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_HEIGHT) / 2; }

    @Override
    protected void method_25426() {
        super.method_25426();
        int px = panelX();
        int py = panelY();
        int leftX = px + PANEL_PADDING;
        int centerX = px + PANEL_WIDTH / 2;

        existingSearchField = new class_342(this.field_22793, leftX, py + EXISTING_FIELD_OFFSET, CONTENT_WIDTH, FIELD_HEIGHT, class_2561.method_43470("Search tags"));
        existingSearchField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        existingSearchField.method_47404(class_2561.method_43470("Search your tags..."));
        // Any edit to the search text jumps the filtered list back to its first match.
        existingSearchField.method_1863(value -> existingScroll = 0);
        this.method_25429(existingSearchField);
        this.method_37063(existingSearchField);

        // The new-tag field gets 300 - 86 - 4 = 210 px, and the Add to All button sits right after
        // a 4 px gap, at leftX + 214.
        int addBtnW = 86;
        newTagField = new class_342(this.field_22793, leftX, py + NEW_FIELD_OFFSET, CONTENT_WIDTH - addBtnW - 4, FIELD_HEIGHT, class_2561.method_43470("New tag"));
        newTagField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        newTagField.method_47404(class_2561.method_43470("Create a new tag..."));
        this.method_25429(newTagField);
        this.method_37063(newTagField);
        // The new-tag field has focus when the screen opens.
        this.method_48265(newTagField);
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add to All"), btn -> addNewTagToAll())
                .method_46434(leftX + CONTENT_WIDTH - addBtnW, py + NEW_FIELD_OFFSET, addBtnW, FIELD_HEIGHT)
                .method_46431());

        // The button is 120 px wide, so it starts 60 px left of the panel's center to sit
        // centered.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> returnToParent())
                .method_46434(centerX - 60, py + DONE_OFFSET, 120, DONE_HEIGHT)
                .method_46431());
    }

    /**
     * Counts how many selected Chao carry each tag, in the order each tag first appears. For
     * example, {A: [red, blue], B: [red]} gives red = 2 and blue = 1. A tag listed twice on one
     * Chao would count twice.
     */
    private Map<String, Integer> tagCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (List<String> tags : uuidToTags.values()) {
            for (String tag : tags) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        return counts;
    }

    /**
     * Only Chao that lack the tag are changed and sent a payload. If all of them already have it,
     * nothing is sent, but the tag is still recorded as known.
     */
    private void applyToAll(String tag) {
        for (Map.Entry<String, List<String>> e : uuidToTags.entrySet()) {
            if (e.getValue().contains(tag)) {
                continue;
            }
            // Mutate the local map immediately (not just on the server) so this
            // screen's own count labels update without needing a refresh.
            e.getValue().add(tag);
            ClientPlayNetworking.send(new AddChaoTagPayload(pcPos, e.getKey(), tag));
        }
        knownTags.add(tag);
        // Also record the tag in the client-wide known-tag list.
        ChaoKnownTags.add(tag);
    }

    /**
     * Applies the typed tag to every selected Chao that is missing it. An already
     * known tag is applied the same way; the chosen color is only stored for a tag
     * that was not known yet.
     */
    private void addNewTagToAll() {
        // The text is normalized first. Input that normalizes to an empty string does nothing, and
        // the field keeps its text.
        String tag = ChaoEntity.normalizePcTag(newTagField.method_1882());
        if (tag.isEmpty()) {
            return;
        }
        // This must be checked before applyToAll, because applyToAll adds the tag to knownTags and
        // the check would then always be false.
        boolean isNew = !knownTags.contains(tag);
        applyToAll(tag);
        if (isNew && pendingColor != null) {
            ChaoTagColors.set(tag, pendingColor);
        }
        // Clearing the field makes hasName false on the next frame, which disables the palette.
        // pendingColor is left as it was for the next tag.
        newTagField.method_1852("");
    }

    private void removeFromAll(String tag) {
        for (Map.Entry<String, List<String>> e : uuidToTags.entrySet()) {
            // List.remove(Object) drops the first matching entry and returns false when the tag is
            // absent, so only Chao that had the tag get a payload. The tag stays in knownTags, so
            // it shows up again in the existing-tag list.
            if (!e.getValue().remove(tag)) {
                continue;
            }
            ClientPlayNetworking.send(new RemoveChaoTagPayload(pcPos, e.getKey(), tag));
        }
    }

    private void returnToParent() {
        // Ask the server for a fresh PC listing before going back.
        ClientPlayNetworking.send(new RequestChaoPcRefreshPayload(pcPos));
        // If the client reference is null, only the refresh request goes out and the screen stays
        // open.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25420(class_332 gfx, int mouseX, int mouseY, float partialTick) {
        // intentionally empty
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float partialTick) {
        int px = panelX();
        int py = panelY();
        int leftX = px + PANEL_PADDING;
        int centerX = px + PANEL_WIDTH / 2;

        // Order matters: the page goes first as the backdrop, then the labels, chips, list and
        // palette, and super last, so the text fields and buttons draw on top.
        ChaoPageStyle.drawPage(gfx, px, py, PANEL_WIDTH, PANEL_HEIGHT);
        ChaoPageStyle.drawCenteredTitle(gfx, this.field_22793, "Tags for " + selectionCount + " selected Chao", px, PANEL_WIDTH, py + TITLE_OFFSET);

        gfx.method_51433(this.field_22793, "On the selection now (click to remove from all who have it):", leftX, py + CHIPS_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawChips(gfx, centerX, py + CHIPS_TOP_OFFSET, mouseX, mouseY);

        gfx.method_51433(this.field_22793, "Apply an existing tag to everyone missing it:", leftX, py + EXISTING_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawExistingMatches(gfx, leftX, py + EXISTING_LIST_OFFSET, mouseX, mouseY);

        gfx.method_51433(this.field_22793, "Or create a new one:", leftX, py + NEW_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawPalette(gfx, leftX, py + PALETTE_OFFSET, mouseX, mouseY);

        super.method_25394(gfx, mouseX, mouseY, partialTick);
    }

    private void drawChips(class_332 gfx, int centerX, int topY, int mouseX, int mouseY) {
        // Cleared before any early return, so when the selection has no tags, stale chips from an
        // earlier frame can't receive clicks.
        chipRects.clear();
        Map<String, Integer> counts = tagCounts();
        if (counts.isEmpty()) {
            String msg = "No tags on this selection yet.";
            gfx.method_51433(this.field_22793, msg, centerX - this.field_22793.method_1727(msg) / 2, topY, ChaoPageStyle.PLACEHOLDER_COLOR, false);
            return;
        }
        // Wrap chips into centered rows no wider than the content area.
        List<List<Map.Entry<String, Integer>>> rows = new ArrayList<>();
        List<Map.Entry<String, Integer>> currentRow = new ArrayList<>();
        int currentWidth = 0;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            // A chip's width is the label width plus 6 px of padding on each side plus 10 px for
            // the x mark, so a 60 px label gives an 82 px chip. currentWidth also counts the 4 px
            // gap after each chip.
            int chipW = this.field_22793.method_1727(chipLabel(e)) + CHIP_PAD_X * 2 + 10;
            // A chip only starts a new row when the current row already has something, so a single
            // chip wider than 300 px still gets a row of its own instead of looping.
            if (!currentRow.isEmpty() && currentWidth + chipW > CONTENT_WIDTH) {
                rows.add(currentRow);
                currentRow = new ArrayList<>();
                currentWidth = 0;
            }
            currentRow.add(e);
            currentWidth += chipW + CHIP_GAP;
        }
        if (!currentRow.isEmpty()) {
            rows.add(currentRow);
        }
        int y = topY;
        for (List<Map.Entry<String, Integer>> row : rows) {
            if (y + CHIP_HEIGHT > topY + CHIPS_AREA_HEIGHT) break; // rows past the reserved area would cover the fields below
            int rowWidth = 0;
            for (Map.Entry<String, Integer> e : row) {
                rowWidth += this.field_22793.method_1727(chipLabel(e)) + CHIP_PAD_X * 2 + 10 + CHIP_GAP;
            }
            // Drops the gap after the last chip so the row is centered on its visible extent.
            rowWidth -= CHIP_GAP;
            int x = centerX - rowWidth / 2;
            for (Map.Entry<String, Integer> e : row) {
                String label = chipLabel(e);
                int chipW = this.field_22793.method_1727(label) + CHIP_PAD_X * 2 + 10;
                boolean hovered = mouseX >= x && mouseX < x + chipW && mouseY >= y && mouseY < y + CHIP_HEIGHT;
                // Tags with no stored color fall back to the brown 0xFF5B3A1E. The same default is
                // used in the existing-tag list.
                gfx.method_25294(x, y, x + chipW, y + CHIP_HEIGHT, ChaoTagColors.get(e.getKey(), 0xFF5B3A1E));
                if (hovered) {
                    gfx.method_25294(x, y, x + chipW, y + CHIP_HEIGHT, 0x50FFFFFF);
                }
                gfx.method_51433(this.field_22793, label, x + CHIP_PAD_X, y + (CHIP_HEIGHT - 8) / 2, -1, false);
                // The x sits 6 px in from the right padding, inside the 10 px reserved for it in
                // the chip width.
                gfx.method_51439(this.field_22793, class_2561.method_43470("x").method_27692(class_124.field_1061), x + chipW - CHIP_PAD_X - 6, y + (CHIP_HEIGHT - 8) / 2, -1, false);
                // The hit area is the whole chip, not only the x, so clicking anywhere on a chip
                // removes that tag from every selected Chao that has it.
                chipRects.add(new ChipRect(x, y, chipW, CHIP_HEIGHT, e.getKey()));
                x += chipW + CHIP_GAP;
            }
            y += CHIP_HEIGHT + CHIP_GAP;
        }
    }

    private String chipLabel(Map.Entry<String, Integer> e) {
        return e.getKey() + " (" + e.getValue() + "/" + selectionCount + ")";
    }

    private void drawExistingMatches(class_332 gfx, int x, int topY, int mouseX, int mouseY) {
        existingRects.clear();
        // The query is trimmed and lowercased, then matched with a plain contains against each
        // known tag. A blank query matches every tag.
        String query = existingSearchField.method_1882().trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = tagCounts();
        List<String> matches = new ArrayList<>();
        for (String tag : knownTags) {
            // Skip a tag every selected Chao already has - applying it again would
            // be a no-op. A tag none of them has (count == null) is still listed.
            Integer existing = counts.get(tag);
            // The Integer is unboxed for this comparison, and the null check comes first so a tag
            // no one has is never unboxed.
            if (existing != null && existing == selectionCount) {
                continue;
            }
            if (!query.isEmpty() && !tag.contains(query)) {
                continue;
            }
            matches.add(tag);
        }
        if (matches.isEmpty()) {
            // The empty message depends on whether any tags exist at all, not on the query.
            String msg = knownTags.isEmpty() ? "You haven't created any tags yet." : "No other tags match.";
            gfx.method_51433(this.field_22793, msg, x, topY, ChaoPageStyle.PLACEHOLDER_COLOR, false);
            return;
        }
        // Clamping happens here, against the current match count, because the scroll handler
        // changes existingScroll without any bounds.
        existingScroll = ChaoPageStyle.clampScroll(existingScroll, matches.size(), EXISTING_VISIBLE_ROWS);
        // When there are more than five matches, 7 px on the right are left free for the scrollbar
        // drawn at x + 297.
        int rowW = CONTENT_WIDTH - (matches.size() > EXISTING_VISIBLE_ROWS ? 7 : 0);
        // With 8 matches and scroll 3, this draws matches 3 through 7, with match 3 in the top
        // row.
        int end = Math.min(matches.size(), existingScroll + EXISTING_VISIBLE_ROWS);
        for (int i = existingScroll; i < end; i++) {
            String tag = matches.get(i);
            int rowY = topY + (i - existingScroll) * EXISTING_ROW_HEIGHT;
            // The hover and hit box is 13 px tall, so rows 14 px apart leave a 1 px strip that
            // belongs to no row.
            boolean hovered = mouseX >= x && mouseX < x + rowW && mouseY >= rowY && mouseY < rowY + EXISTING_ROW_HEIGHT - 1;
            if (hovered) {
                gfx.method_25294(x, rowY, x + rowW, rowY + EXISTING_ROW_HEIGHT - 1, ChaoPageStyle.ROW_HOVER_COLOR);
            }
            int swatch = ChaoTagColors.get(tag, 0xFF5B3A1E);
            gfx.method_25294(x + 2, rowY + 2, x + 10, rowY + 10, swatch);
            Integer existing = counts.get(tag);
            String label = (existing == null) ? tag : tag + " (" + existing + "/" + selectionCount + ")";
            // The label is cut to rowW - 16 because it starts 14 px in, after the 8 px swatch.
            gfx.method_51433(this.field_22793, this.field_22793.method_27523(label, rowW - 16), x + 14, rowY + 2, ChaoPageStyle.BODY_COLOR, false);
            existingRects.add(new ExistingRow(x, rowY, rowW, EXISTING_ROW_HEIGHT - 1, tag));
        }
        ChaoPageStyle.drawScrollbar(gfx, x + CONTENT_WIDTH - 3, topY, EXISTING_VISIBLE_ROWS * EXISTING_ROW_HEIGHT - 1, matches.size(), EXISTING_VISIBLE_ROWS, existingScroll);
    }

    private void drawPalette(class_332 gfx, int x, int y, int mouseX, int mouseY) {
        swatchRects.clear();
        // This checks the raw text with isBlank, not the normalized tag, so a name that normalizes
        // to empty still enables the palette even though Add to All ignores it.
        boolean hasName = !newTagField.method_1882().isBlank();

        // The X cell selects "no custom color" (pendingColor == null); it gets a
        // ring while selected and is only clickable once a name is typed.
        gfx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, ChaoPageStyle.PAGE_COLOR);
        ChaoPageStyle.drawBorder(gfx, x, y, SWATCH_SIZE, SWATCH_SIZE);
        gfx.method_51439(this.field_22793, class_2561.method_43470("x").method_27692(class_124.field_1061), x + 4, y + 3, -1, false);
        if (pendingColor == null) {
            ChaoPageStyle.drawBorder(gfx, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
        }
        if (hasName) {
            swatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, null));
        }

        x += SWATCH_SIZE + SWATCH_GAP;
        for (int color : ChaoTagColors.PALETTE) {
            boolean hovered = hasName && mouseX >= x && mouseX < x + SWATCH_SIZE && mouseY >= y && mouseY < y + SWATCH_SIZE;
            // With no name typed, each color keeps its RGB but its alpha is set to 0x60 to show it
            // is disabled, e.g. 0xFFAA3300 becomes 0x60AA3300.
            int drawColor = hasName ? color : (color & 0x00FFFFFF) | 0x60000000;
            gfx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, drawColor);
            ChaoPageStyle.drawBorder(gfx, x, y, SWATCH_SIZE, SWATCH_SIZE);
            if (hovered) {
                gfx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, 0x60FFFFFF);
            }
            // pendingColor is unboxed only after the null check, so the no-color state never marks
            // a palette swatch.
            if (pendingColor != null && pendingColor == color) {
                ChaoPageStyle.drawBorder(gfx, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
            }
            if (hasName) {
                swatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, color));
            }
            x += SWATCH_SIZE + SWATCH_GAP;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Left clicks only. Swatches are checked first, then chips, then list rows, and the
            // first hit handles the click and returns. A click that hits none of these goes to
            // super, which handles the widgets.
            for (SwatchRect s : swatchRects) {
                if (mouseX >= s.x() && mouseX < s.x() + s.w() && mouseY >= s.y() && mouseY < s.y() + s.h()) {
                    // The x cell stores null here, going back to no custom color.
                    pendingColor = s.color();
                    return true;
                }
            }
            for (ChipRect c : chipRects) {
                if (mouseX >= c.x() && mouseX < c.x() + c.w() && mouseY >= c.y() && mouseY < c.y() + c.h()) {
                    removeFromAll(c.tag());
                    return true;
                }
            }
            for (ExistingRow r : existingRects) {
                if (mouseX >= r.x() && mouseX < r.x() + r.w() && mouseY >= r.y() && mouseY < r.y() + r.h()) {
                    applyToAll(r.tag());
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up (positive scrollY) moves one row toward the top. The event is always
        // reported as handled, so it never reaches super, and out-of-range values wait for the
        // clamp in the next draw.
        existingScroll -= (int) Math.signum(scrollY);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The new-tag field gets keys before the search field.
        if (newTagField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (existingSearchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Enter only reaches this check when neither field used the key, and it only adds the tag
        // while the new-tag field has focus.
        if (newTagField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            // 257 = GLFW_KEY_ENTER, 335 = GLFW_KEY_KP_ENTER
            addNewTagToAll();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
