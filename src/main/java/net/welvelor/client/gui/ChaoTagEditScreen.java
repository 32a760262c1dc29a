/*
 * Lets the player edit one Chao's tags from the PC: remove current tags, apply a tag they already
 * created, or create a new one with an optional palette color. Each change updates the local tags
 * and knownTags collections at once and sends an add or remove payload to the server, so the
 * screen never waits on a sync. Every render rebuilds the chip, list-row and swatch hit
 * rectangles, and the click handler tests only those, so clickable areas match what was last
 * drawn. Done asks the server to refresh the PC list and reopens the parent screen.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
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
 * Tag-editor page opened from the PC: remove this Chao's current tags, apply one of the player's existing tags,
 * or create a new tag with an optional color. Done returns to the PC screen.
 */
@Environment(EnvType.CLIENT)
public class ChaoTagEditScreen extends class_437 {
    private static final int PANEL_PADDING = 14;
    private static final int CONTENT_WIDTH = 280;
    /**
     * With 280 pixels of content and 14 pixels of padding on each side, the panel is 308 pixels
     * wide.
     */
    private static final int PANEL_WIDTH = CONTENT_WIDTH + PANEL_PADDING * 2;
    private static final int CHIP_HEIGHT = 16;
    private static final int CHIP_GAP = 4;
    private static final int CHIP_PAD_X = 6;
    private static final int FIELD_HEIGHT = 18;
    private static final int SWATCH_SIZE = 14;
    private static final int SWATCH_GAP = 4;

    // Section offsets (y) from the panel top, shared by init() and render() so the layout stays in sync.
    private static final int TITLE_OFFSET = 8;
    private static final int CHIPS_LABEL_OFFSET = 22;
    private static final int CHIPS_TOP_OFFSET = 34;
    /**
     * Chips may use 40 pixels from CHIPS_TOP_OFFSET, ending exactly at EXISTING_LABEL_OFFSET (34 +
     * 40 = 74).
     */
    private static final int CHIPS_AREA_HEIGHT = 40;

    private static final int EXISTING_LABEL_OFFSET = 74;
    private static final int EXISTING_FIELD_OFFSET = 86;
    private static final int EXISTING_LIST_OFFSET = 108;
    private static final int EXISTING_ROW_HEIGHT = 14;
    /**
     * Five 14-pixel rows starting at 108 end at 178, clear of the new-tag label at 186.
     */
    private static final int EXISTING_VISIBLE_ROWS = 5;

    private static final int NEW_LABEL_OFFSET = 186;
    private static final int NEW_FIELD_OFFSET = 198;
    private static final int PALETTE_OFFSET = 222;

    private static final int DONE_OFFSET = 250;
    private static final int DONE_HEIGHT = 20;

    // Fixed-height panel: every section sits at its own fixed y-offset.
    private static final int PANEL_HEIGHT = DONE_OFFSET + DONE_HEIGHT + 14;

    /**
     * The screen reopened by Done. pcPos and chaoUuid address every payload this screen sends.
     */
    private final class_437 parent;
    private final class_2338 pcPos;
    private final String chaoUuid;
    private final String chaoName;

    // This Chao's own tags, kept locally so the chips update immediately without waiting on a sync round-trip.
    private final List<String> tags = new ArrayList<>();
    // Every tag this player has created, kept locally and appended whenever a brand-new tag is created here.
    private final Set<String> knownTags = new LinkedHashSet<>();

    private class_342 existingSearchField;
    /**
     * Index of the first visible match. It can go out of range after scrolling and is clamped on
     * the next render.
     */
    private int existingScroll;

    private class_342 newTagField;
    private Integer pendingColor; // null = no explicit color; used only by the new-tag palette.

    @Environment(EnvType.CLIENT)
    private record ChipRect(int x, int y, int w, int h, String tag) {}
    /**
     * Cleared and refilled by each drawChips call, so clicks only ever match chips from the latest
     * frame.
     */
    private final List<ChipRect> chipRects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record ExistingRow(int x, int y, int w, int h, String tag) {}
    /**
     * Refilled by drawExistingMatches with just the rows currently visible in the scrolled list.
     */
    private final List<ExistingRow> existingRects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record SwatchRect(int x, int y, int w, int h, Integer color) {}
    /**
     * Holds only clickable swatches. It stays empty while the new-tag field is blank.
     */
    private final List<SwatchRect> swatchRects = new ArrayList<>();

    public ChaoTagEditScreen(class_437 parent, class_2338 pcPos, String chaoUuid, String chaoName,
                             List<String> initialTags, List<String> allKnownTags) {
        super(class_2561.method_43470("Edit Tags"));
        this.parent = parent;
        this.pcPos = pcPos;
        this.chaoUuid = chaoUuid;
        this.chaoName = chaoName;
        // Copies both lists into this screen's own collections. The set drops any duplicates in
        // allKnownTags and keeps their first-seen order.
        this.tags.addAll(initialTags);
        this.knownTags.addAll(allKnownTags);
    }

    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_HEIGHT) / 2; }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelX = panelX();
        int panelY = panelY();
        int contentCenterX = panelX + PANEL_WIDTH / 2;
        int contentX = panelX + PANEL_PADDING;

        // Search box for the "Apply an existing tag" list.
        existingSearchField = new class_342(this.field_22793, contentX, panelY + EXISTING_FIELD_OFFSET, CONTENT_WIDTH, FIELD_HEIGHT, class_2561.method_43470("Search tags"));
        // Both fields cap input at ChaoEntity.MAX_PC_TAG_LENGTH.
        existingSearchField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        existingSearchField.method_47404(class_2561.method_43470("Search your tags..."));
        // Any edit to the query resets the scroll, so the filtered list starts from its first
        // match.
        existingSearchField.method_1863(s -> existingScroll = 0);
        this.method_25429(existingSearchField);
        this.method_37063(existingSearchField);

        // The new-tag field leaves 90 pixels: a 4-pixel gap and an 86-pixel Add button (280 - 190
        // - 4).
        int newFieldWidth = CONTENT_WIDTH - 90;
        newTagField = new class_342(this.field_22793, contentX, panelY + NEW_FIELD_OFFSET, newFieldWidth, FIELD_HEIGHT,
                class_2561.method_43470("New tag"));
        newTagField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        newTagField.method_47404(class_2561.method_43470("Create a new tag..."));
        this.method_25429(newTagField);
        this.method_37063(newTagField);
        this.method_48265(newTagField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add"), btn -> addNewTag())
                .method_46434(contentX + newFieldWidth + 4, panelY + NEW_FIELD_OFFSET, CONTENT_WIDTH - newFieldWidth - 4, FIELD_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> returnToParent())
                .method_46434(contentCenterX - 60, panelY + DONE_OFFSET, 120, DONE_HEIGHT).method_46431());
    }

    /** Adds the tag typed in the new-tag field to this Chao, creating it (with the picked color) if it didn't exist yet. */
    private void addNewTag() {
        String tag = ChaoEntity.normalizePcTag(newTagField.method_1882());
        // Rejects blank input, a tag this Chao already has, or a full tag list. In those cases the
        // field keeps its text and nothing is sent.
        if (tag.isEmpty() || tags.contains(tag) || tags.size() >= ChaoEntity.MAX_PC_TAGS) return;

        // Checked before the add below, so the picked color is stored only for a tag seen for the
        // first time and never recolors one the player already has.
        boolean alreadyKnown = knownTags.contains(tag);
        tags.add(tag);
        knownTags.add(tag);
        ChaoKnownTags.add(tag);
        if (!alreadyKnown && pendingColor != null) {
            ChaoTagColors.set(tag, pendingColor);
        }
        // Clearing the field also disables the palette on the next frame, because drawPalette
        // enables swatches only for non-blank text. pendingColor itself keeps its value.
        newTagField.method_1852("");

        // Sent after the local update, so the new chip appears immediately.
        ClientPlayNetworking.send(new AddChaoTagPayload(pcPos, chaoUuid, tag));
    }

    /** Applies a tag clicked in the search-filtered known-tags list to this Chao. */
    private void applyExistingTag(String tag) {
        // Tags here come from knownTags, so they are not normalized again. Duplicates and the cap
        // are still checked.
        if (tags.contains(tag) || tags.size() >= ChaoEntity.MAX_PC_TAGS) return;

        tags.add(tag);
        ClientPlayNetworking.send(new AddChaoTagPayload(pcPos, chaoUuid, tag));
    }

    private void removeTag(String tag) {
        // Sends a payload only when the tag was actually in the list, so a repeated click sends
        // nothing.
        if (!tags.remove(tag)) return;
        ClientPlayNetworking.send(new RemoveChaoTagPayload(pcPos, chaoUuid, tag));
    }

    private void returnToParent() {
        ClientPlayNetworking.send(new RequestChaoPcRefreshPayload(pcPos)); // Re-sync the PC list so it reflects whatever changed here before returning.
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int panelX = panelX();
        int panelY = panelY();
        int contentCenterX = panelX + PANEL_WIDTH / 2;
        int contentX = panelX + PANEL_PADDING;

        ChaoPageStyle.drawPage(ctx, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);

        ChaoPageStyle.drawCenteredTitle(ctx, this.field_22793, "Tags for " + chaoName, panelX, PANEL_WIDTH, panelY + TITLE_OFFSET);

        ctx.method_51433(this.field_22793, "Current tags (click to remove, up to 8):", contentX, panelY + CHIPS_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawChips(ctx, contentCenterX, panelY + CHIPS_TOP_OFFSET, mouseX, mouseY);

        ctx.method_51433(this.field_22793, "Apply an existing tag:", contentX, panelY + EXISTING_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawExistingMatches(ctx, contentX, panelY + EXISTING_LIST_OFFSET, mouseX, mouseY);

        ctx.method_51433(this.field_22793, "Or create a new one:", contentX, panelY + NEW_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        drawPalette(ctx, contentX, panelY + PALETTE_OFFSET, mouseX, mouseY);

        // Called after the sections so the text fields and buttons sit on top of the page.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawChips(class_332 ctx, int contentCenterX, int topY, int mouseX, int mouseY) {
        chipRects.clear();
        // With no tags, no chips are recorded, so nothing in this area reacts to clicks.
        if (tags.isEmpty()) {
            ctx.method_51433(this.field_22793, "No tags yet.", contentCenterX - this.field_22793.method_1727("No tags yet.") / 2, topY, ChaoPageStyle.PLACEHOLDER_COLOR, false);
            return;
        }

        // Wrap chips into centered rows no wider than the content area.
        List<List<String>> rows = new ArrayList<>();
        List<String> current = new ArrayList<>();
        int currentWidth = 0;
        for (String tag : tags) {
            // The width covers the text, padding on both sides and 10 more pixels for the "x"
            // mark.
            int w = this.field_22793.method_1727(tag) + CHIP_PAD_X * 2 + 10;
            // Greedy wrap in which currentWidth already includes a gap after each chip. With
            // 100-pixel chips, the third would need 208 + 100 = 308 > 280, so it starts a new row.
            // A single chip wider than 280 still gets its own row, because current is empty at
            // that point.
            if (!current.isEmpty() && currentWidth + w > CONTENT_WIDTH) {
                rows.add(current);
                current = new ArrayList<>();
                currentWidth = 0;
            }
            current.add(tag);
            currentWidth += w + CHIP_GAP;
        }
        if (!current.isEmpty()) rows.add(current);

        int rowY = topY;
        for (List<String> row : rows) {
            // With 16-pixel chips and 4-pixel gaps, only two rows fit (at offsets 0 and 20). A
            // third at 40 would end at 56, so later chips are neither drawn nor clickable.
            if (rowY + CHIP_HEIGHT > topY + CHIPS_AREA_HEIGHT) break; // rows past the reserved area would cover the fields below
            int rowWidth = 0;
            for (String tag : row) {
                rowWidth += this.field_22793.method_1727(tag) + CHIP_PAD_X * 2 + 10 + CHIP_GAP;
            }
            rowWidth -= CHIP_GAP; // No trailing gap after the last chip.

            // Centers the row on the content area using the row width without the trailing gap.
            int chipX = contentCenterX - rowWidth / 2;
            for (String tag : row) {
                int w = this.field_22793.method_1727(tag) + CHIP_PAD_X * 2 + 10;
                boolean hovered = mouseX >= chipX && mouseX < chipX + w && mouseY >= rowY && mouseY < rowY + CHIP_HEIGHT;
                ctx.method_25294(chipX, rowY, chipX + w, rowY + CHIP_HEIGHT, ChaoTagColors.get(tag, 0xFF5B3A1E));
                if (hovered) {
                    ctx.method_25294(chipX, rowY, chipX + w, rowY + CHIP_HEIGHT, 0x50FFFFFF);
                }
                ctx.method_51433(this.field_22793, tag, chipX + CHIP_PAD_X, rowY + 4, 0xFFFFFFFF, false);
                // The "x" sits inside the chip's right padding, but the whole chip is the click
                // target.
                ctx.method_51439(this.field_22793, class_2561.method_43470("x").method_27692(class_124.field_1061),
                        chipX + w - CHIP_PAD_X - 6, rowY + 4, 0xFFFFFFFF, false);
                chipRects.add(new ChipRect(chipX, rowY, w, CHIP_HEIGHT, tag));
                chipX += w + CHIP_GAP;
            }
            rowY += CHIP_HEIGHT + CHIP_GAP;
        }
    }

    private void drawExistingMatches(class_332 ctx, int x, int topY, int mouseX, int mouseY) {
        existingRects.clear();
        // The query is trimmed and lowercased, while known tags are matched with a plain contains,
        // so their own letters are compared as stored.
        String query = existingSearchField.method_1882().trim().toLowerCase(Locale.ROOT);
        List<String> matches = new ArrayList<>();
        // Iterates the LinkedHashSet in insertion order, so matches appear in the order tags
        // became known, with newly created ones last.
        for (String known : knownTags) {
            if (tags.contains(known)) continue; // Already applied to this Chao.
            if (query.isEmpty() || known.contains(query)) {
                matches.add(known);
            }
        }

        if (matches.isEmpty()) {
            String msg = knownTags.isEmpty() ? "You haven't created any tags yet." : "No other tags match.";
            ctx.method_51433(this.field_22793, msg, x, topY, ChaoPageStyle.PLACEHOLDER_COLOR, false);
            return;
        }

        // Clamped here before use, which also corrects any overshoot left by the scroll handler.
        existingScroll = ChaoPageStyle.clampScroll(existingScroll, matches.size(), EXISTING_VISIBLE_ROWS);
        // Rows narrow by 7 pixels only when there are more than five matches, leaving room for the
        // scrollbar at the right edge.
        int rowWidth = CONTENT_WIDTH - (matches.size() > EXISTING_VISIBLE_ROWS ? 7 : 0);
        int end = Math.min(matches.size(), existingScroll + EXISTING_VISIBLE_ROWS);
        for (int i = existingScroll; i < end; i++) {
            String tag = matches.get(i);
            int rowY = topY + (i - existingScroll) * EXISTING_ROW_HEIGHT;
            // Hover and hit areas are 13 pixels tall, leaving a one-pixel gap between rows.
            boolean hover = mouseX >= x && mouseX < x + rowWidth && mouseY >= rowY && mouseY < rowY + EXISTING_ROW_HEIGHT - 1;
            if (hover) ctx.method_25294(x, rowY, x + rowWidth, rowY + EXISTING_ROW_HEIGHT - 1, ChaoPageStyle.ROW_HOVER_COLOR);
            int swatchColor = ChaoTagColors.get(tag, 0xFF5B3A1E);
            ctx.method_25294(x + 2, rowY + 2, x + 2 + 8, rowY + 2 + 8, swatchColor);
            // Tag text is cut to the row width minus 16 pixels, the space taken by the swatch and
            // its margin.
            ctx.method_51433(this.field_22793, this.field_22793.method_27523(tag, rowWidth - 16), x + 14, rowY + 2, ChaoPageStyle.BODY_COLOR, false);
            existingRects.add(new ExistingRow(x, rowY, rowWidth, EXISTING_ROW_HEIGHT - 1, tag));
        }

        // The scrollbar track is 5 * 14 - 1 = 69 pixels tall, drawn at x + 277 inside the content
        // width.
        ChaoPageStyle.drawScrollbar(ctx, x + CONTENT_WIDTH - 3, topY, EXISTING_ROW_HEIGHT * EXISTING_VISIBLE_ROWS - 1, matches.size(), EXISTING_VISIBLE_ROWS, existingScroll);
    }

    private void drawPalette(class_332 ctx, int x, int y, int mouseX, int mouseY) {
        swatchRects.clear();
        // Swatches accept clicks only while the new-tag field has text, because the color is used
        // only when a new tag is created.
        boolean enabled = !newTagField.method_1882().isBlank();

        // "No color" swatch first: no explicit color picked.
        boolean autoSelected = pendingColor == null;
        ctx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, ChaoPageStyle.PAGE_COLOR);
        ChaoPageStyle.drawBorder(ctx, x, y, SWATCH_SIZE, SWATCH_SIZE);
        ctx.method_51439(this.field_22793, class_2561.method_43470("x").method_27692(class_124.field_1061), x + 4, y + 3, 0xFFFFFFFF, false);
        // The outer border marks the current choice; here it marks this swatch when pendingColor
        // is null.
        if (autoSelected) ChaoPageStyle.drawBorder(ctx, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
        if (enabled) swatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, null));
        x += SWATCH_SIZE + SWATCH_GAP;

        for (int color : ChaoTagColors.PALETTE) {
            boolean hover = enabled && mouseX >= x && mouseX < x + SWATCH_SIZE && mouseY >= y && mouseY < y + SWATCH_SIZE;
            // Disabled swatches keep their red, green and blue but are drawn with a lower alpha,
            // and they are not added to swatchRects.
            int drawn = enabled ? color : (0x60000000 | (color & 0x00FFFFFF));
            ctx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, drawn);
            ChaoPageStyle.drawBorder(ctx, x, y, SWATCH_SIZE, SWATCH_SIZE);
            if (hover) ctx.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, 0x60FFFFFF);
            if (pendingColor != null && pendingColor == color) {
                ChaoPageStyle.drawBorder(ctx, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
            }
            if (enabled) swatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, color));
            x += SWATCH_SIZE + SWATCH_GAP;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Order matters: swatches first, then chips, then list rows, and the first hit
            // consumes the click. All three lists come from the last render.
            for (SwatchRect swatch : swatchRects) {
                if (mouseX >= swatch.x() && mouseX < swatch.x() + swatch.w() && mouseY >= swatch.y() && mouseY < swatch.y() + swatch.h()) {
                    pendingColor = swatch.color();
                    return true;
                }
            }
            for (ChipRect chip : chipRects) {
                if (mouseX >= chip.x() && mouseX < chip.x() + chip.w() && mouseY >= chip.y() && mouseY < chip.y() + chip.h()) {
                    removeTag(chip.tag());
                    return true;
                }
            }
            for (ExistingRow row : existingRects) {
                if (mouseX >= row.x() && mouseX < row.x() + row.w() && mouseY >= row.y() && mouseY < row.y() + row.h()) {
                    applyExistingTag(row.tag());
                    return true;
                }
            }
        }
        // Other buttons, misses and clicks on the text fields go to the inherited handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel step moves one row against the scroll sign, so scrolling up (a positive
        // value) lowers the index. The value is not clamped until the next render, and the event
        // is always consumed wherever the mouse is.
        existingScroll -= (int) Math.signum(scrollY);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Each text field gets the key first. Only keys that neither field consumes reach the
        // Enter check below.
        if (newTagField.method_25404(keyCode, scanCode, modifiers)) return true;
        if (existingSearchField.method_25404(keyCode, scanCode, modifiers)) return true;

        // Enter / keypad Enter in the new-tag field adds the tag.
        if (newTagField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            addNewTag();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
