/*
 * Lets the player list, select, recolor, rename, create and delete the tags on the Chao stored at
 * one PC position, working on a private copy of the uuid-to-tags map. Each render pass recomputes
 * tag counts and rebuilds the row and palette-swatch hit boxes, and the mouse handler tests clicks
 * against those lists, so a click acts on what was last drawn. Whether the create field holds
 * text, which tag is selected and whether a rename is open together decide what the palette
 * recolors and which widgets are shown. Rename and delete edit the local copy, send one remove or
 * add payload per affected Chao, and update ChaoKnownTags and ChaoTagColors. Close requests a PC
 * refresh before switching back to the parent screen.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
 * The PC's "manage tags" page. Shows a scrollable list of every tag across your Chao, plus every known tag,
 * with how many Chao use it.
 *
 * <ul>
 *   <li>A single left-click selects a tag row; the color palette then recolors the selected tag (see
 *       {@link ChaoTagColors}) and "Delete Everywhere" becomes available.</li>
 *   <li>A double left-click on a row opens that tag in a rename field.</li>
 *   <li>"Create" names and optionally colors a brand-new tag, which then shows up here even before any Chao
 *       use it.</li>
 *   <li>"Delete Everywhere" strips the tag from every Chao that has it.</li>
 * </ul>
 *
 * A change to a tag held by several Chao is sent to the server once per holder.
 */
@Environment(EnvType.CLIENT)
public class ChaoTagManagerScreen extends class_437 {

    private static final int PANEL_PADDING = 14;
    private static final int CONTENT_WIDTH = 300;
    /**
     * With 300 of content and 14 of padding on each side, this comes to 328.
     */
    private static final int PANEL_WIDTH = CONTENT_WIDTH + PANEL_PADDING * 2;
    private static final int HEADER_HEIGHT = 24;
    /**
     * Each row is drawn 2 px shorter than this, leaving a gap between rows, and the row hit boxes
     * use the same shorter height.
     */
    private static final int ROW_HEIGHT = 18;
    /**
     * The list always reserves space for this many rows; having more entries than this brings up
     * the scrollbar and narrows the label text.
     */
    private static final int VISIBLE_ROWS = 7;
    private static final int ROW_GAP = 12;
    /** The create- and rename-tag fields share one height. */
    private static final int FIELD_HEIGHT = 18;
    /** Side length of one palette swatch. */
    private static final int SWATCH_SIZE = 14;
    /** Space between two adjacent swatches. */
    private static final int SWATCH_GAP = 4;
    private static final int ACTION_ROW_GAP = 8;
    private static final int DELETE_ROW_HEIGHT = 18;
    private static final int CLOSE_ROW_HEIGHT = 20;

    /** A second click within this many ms of the previous one on the same tag counts as a double-click. */
    private static final long DOUBLE_CLICK_MS = 400;

    /**
     * Offsets are measured from the panel top and stack in order: list at 24, create label at 24 +
     * 7*18 + 12 = 162, create field 174, palette 198, rename label 224, rename field 236, delete
     * 262, close 292, so the panel is 292 + 20 + 14 = 326 tall. Changing one section shifts every
     * section below it.
     */
    private static final int LIST_TOP_OFFSET = HEADER_HEIGHT;
    private static final int CREATE_LABEL_OFFSET = LIST_TOP_OFFSET + VISIBLE_ROWS * ROW_HEIGHT + ROW_GAP;
    private static final int CREATE_FIELD_OFFSET = CREATE_LABEL_OFFSET + 12;
    private static final int CREATE_PALETTE_OFFSET = CREATE_FIELD_OFFSET + FIELD_HEIGHT + 6;
    private static final int RENAME_LABEL_OFFSET = CREATE_PALETTE_OFFSET + SWATCH_SIZE + ROW_GAP;
    private static final int RENAME_FIELD_OFFSET = RENAME_LABEL_OFFSET + 12;
    private static final int DELETE_OFFSET = RENAME_FIELD_OFFSET + FIELD_HEIGHT + ACTION_ROW_GAP;
    private static final int CLOSE_OFFSET = DELETE_OFFSET + DELETE_ROW_HEIGHT + ROW_GAP;
    private static final int PANEL_HEIGHT = CLOSE_OFFSET + CLOSE_ROW_HEIGHT + PANEL_PADDING;

    private final class_437 parent;
    /**
     * Sent in every payload so the server knows which PC the edits are for.
     */
    private final class_2338 pcPos;
    /**
     * Maps a Chao uuid string to that Chao's tags. Rename and delete edit it in place, so it
     * matches what their payloads have sent.
     */
    private final Map<String, List<String>> uuidToTags;

    /** The selected row's tag, and separately the tag currently open in the rename field (if any). */
    private String selectedTag;
    /**
     * Set only by startRenaming and cleared only by cancelRenaming, so it is non-null exactly
     * while the rename field and button are shown.
     */
    private String renamingTag;
    /**
     * Tag and time of the previous row click, which the next row click compares against to detect
     * a double-click.
     */
    private String lastClickedTag;
    private long lastClickTimeMs;
    /**
     * Index of the first visible row. Wheel events can push it out of range, and render clamps it
     * before use.
     */
    private int scroll;

    private class_342 createField;
    /** The palette color picked for the tag being created, or null if none was picked. */
    private Integer createPendingColor;
    /**
     * The rename field and button start with field_22764 false; startRenaming sets it on both and
     * cancelRenaming clears it on both.
     */
    private class_342 renameField;
    private class_4185 renameButton;
    /**
     * Its field_22763 follows whether a tag is selected, through updateActionButtons.
     */
    private class_4185 deleteButton;

    @Environment(EnvType.CLIENT)
    private record RowRect(int x, int y, int w, int h, String tag) {}

    /**
     * Cleared and refilled on each render with only the visible rows, so hit-testing follows the
     * current scroll position.
     */
    private final List<RowRect> rowRects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record SwatchRect(int x, int y, int w, int h, Integer color) {}

    /** Palette swatches captured during the render pass. {@code color} is null for the clear swatch. */
    private final List<SwatchRect> paletteSwatchRects = new ArrayList<>();

    /**
     * Copies each tag list into a new LinkedHashMap, so edits made here never reach the caller's
     * lists and Chao keep the order they were given in.
     */
    public ChaoTagManagerScreen(class_437 parent, class_2338 pcPos, Map<String, List<String>> uuidToTags) {
        super(class_2561.method_43470("Tag Manager"));
        this.parent = parent;
        this.pcPos = pcPos;
        this.uuidToTags = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : uuidToTags.entrySet()) {
            this.uuidToTags.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    /**
     * Centers the panel horizontally; a width of 400 gives (400 - 328) / 2 = 36.
     */
    private int panelX() {
        return (this.field_22789 - PANEL_WIDTH) / 2;
    }

    /**
     * Centers the panel vertically in the same way, using the 326-pixel panel height.
     */
    private int panelY() {
        return (this.field_22790 - PANEL_HEIGHT) / 2;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelX = panelX();
        int panelY = panelY();
        int centerX = panelX + PANEL_WIDTH / 2;
        int contentX = panelX + PANEL_PADDING;

        // 300 - 4 - 86 = 210, leaving a 4 px gap and then the 86 px Create button on the same row.
        int createFieldWidth = CONTENT_WIDTH - 4 - 86;
        this.createField = new class_342(this.field_22793, contentX, panelY + CREATE_FIELD_OFFSET, createFieldWidth, FIELD_HEIGHT, class_2561.method_43470("New tag"));
        // Caps typed length at ChaoEntity.MAX_PC_TAG_LENGTH; createTag still runs the text through
        // normalizePcTag.
        this.createField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        this.createField.method_47404(class_2561.method_43470("Name a new tag..."));
        this.method_25429(this.createField);
        this.method_37063(this.createField);
        // Passes the create field to method_48265. cancelRenaming does the same later, while
        // startRenaming passes the rename field instead.
        this.method_48265(this.createField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Create"), btn -> this.createTag())
                .method_46434(contentX + createFieldWidth + 4, panelY + CREATE_FIELD_OFFSET, 86, FIELD_HEIGHT)
                .method_46431());

        // Same width as the create field, so the Rename button lines up under Create at contentX +
        // 300 - 86.
        this.renameField = new class_342(this.field_22793, contentX, panelY + RENAME_FIELD_OFFSET, CONTENT_WIDTH - 4 - 86, FIELD_HEIGHT, class_2561.method_43470("Rename to"));
        this.renameField.method_1880(ChaoEntity.MAX_PC_TAG_LENGTH);
        // Keeps the rename field hidden until a row is double-clicked.
        this.renameField.field_22764 = false;
        this.method_25429(this.renameField);
        this.method_37063(this.renameField);

        this.renameButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), btn -> this.renameSelectedTag())
                .method_46434(contentX + CONTENT_WIDTH - 86, panelY + RENAME_FIELD_OFFSET, 86, FIELD_HEIGHT).method_46431());
        this.renameButton.field_22764 = false;

        // Its enabled state is set by updateActionButtons at the end of this method, once this
        // button exists.
        this.deleteButton = this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Delete Everywhere").method_27692(class_124.field_1061),
                        btn -> this.deleteSelectedTag())
                .method_46434(centerX - 90, panelY + DELETE_OFFSET, 180, DELETE_ROW_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> {
            // The refresh request is sent on every Close, whether or not any tag changed.
            ClientPlayNetworking.send(new RequestChaoPcRefreshPayload(this.pcPos));
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parent);
            }
        }).method_46434(centerX - 60, panelY + CLOSE_OFFSET, 120, CLOSE_ROW_HEIGHT).method_46431());

        // Must run after deleteButton is assigned, because updateActionButtons dereferences it.
        this.updateActionButtons();
    }

    /** Summed across every Chao, so a tag used by several Chao counts once per holder — that's also how many
     *  {@link RemoveChaoTagPayload}s Delete Everywhere will send. Keys keep first-appearance order. */
    private Map<String, Integer> tagCounts() {
        // For example, Chao A with [red, blue] and Chao B with [red] give red=2 and blue=1, and a
        // known but unused green is then added as green=0, in that order.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (List<String> tags : this.uuidToTags.values()) {
            for (String tag : tags) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        // Known tags that no Chao uses right now are still listed, reporting "0 Chao".
        for (String known : ChaoKnownTags.load()) {
            counts.putIfAbsent(known, 0);
        }
        return counts;
    }

    /**
     * Names that normalize to empty are ignored. A created tag is only recorded locally, with no
     * payload sent, so it is listed as "0 Chao" until some Chao gets it.
     */
    private void createTag() {
        String normalized = ChaoEntity.normalizePcTag(this.createField.method_1882());
        if (normalized.isEmpty()) {
            return;
        }
        ChaoKnownTags.add(normalized);
        if (this.createPendingColor != null) {
            // A pending color exists only if a swatch was clicked while the create field held
            // text.
            ChaoTagColors.set(normalized, this.createPendingColor);
        }
        // Emptying the field also switches the palette back to recoloring the selected tag on the
        // next frame.
        this.createField.method_1852("");
        this.createPendingColor = null;
    }

    /**
     * Picking a row closes any open rename, even one for the same tag.
     */
    private void selectTag(String tag) {
        this.selectedTag = tag;
        this.cancelRenaming();
        this.updateActionButtons();
    }

    private void updateActionButtons() {
        // Delete Everywhere can be clicked only while a tag is selected.
        this.deleteButton.field_22763 = this.selectedTag != null;
    }

    /**
     * Selects the tag and opens it for editing, with the rename field prefilled with its current
     * name.
     */
    private void startRenaming(String tag) {
        this.selectedTag = tag;
        this.renamingTag = tag;
        this.renameField.method_1852(tag);
        this.renameField.field_22764 = true;
        this.renameButton.field_22764 = true;
        this.method_48265(this.renameField);
        this.updateActionButtons();
    }

    /**
     * Does nothing when no rename is open, so selectTag and deleteSelectedTag can call it
     * unconditionally.
     */
    private void cancelRenaming() {
        if (this.renamingTag == null) {
            return;
        }
        this.renamingTag = null;
        this.renameField.field_22764 = false;
        this.renameField.method_1852("");
        this.renameButton.field_22764 = false;
        this.method_48265(this.createField);
    }

    /** Sends a remove-old + add-new pair for every holder, since rename on the wire is just delete-then-add.
     *  Carries the old tag's color over to the new name. */
    private void renameSelectedTag() {
        if (this.renamingTag == null) {
            return;
        }
        String oldTag = this.renamingTag;
        String newTag = ChaoEntity.normalizePcTag(this.renameField.method_1882());
        // An empty or unchanged name does nothing and leaves the rename field open.
        if (newTag.isEmpty() || newTag.equals(oldTag)) {
            return;
        }

        // The color is read before ChaoTagColors is touched so it can be moved to the new name.
        Integer color = ChaoTagColors.getOrNull(oldTag);
        for (Map.Entry<String, List<String>> entry : this.uuidToTags.entrySet()) {
            List<String> tags = entry.getValue();
            // List.remove returns true only for Chao that held the old tag; for example, renaming
            // x to y with A=[x] and B=[x, y] sends remove+add for A but only a remove for B.
            if (!tags.remove(oldTag)) {
                continue;
            }
            ClientPlayNetworking.send(new RemoveChaoTagPayload(this.pcPos, entry.getKey(), oldTag));
            // A Chao that already has the new name gets only the removal, so it ends up with a
            // single copy.
            if (!tags.contains(newTag)) {
                tags.add(newTag);
                ClientPlayNetworking.send(new AddChaoTagPayload(this.pcPos, entry.getKey(), newTag));
            }
        }
        // Keep the known-tag registry in sync too, so the old name doesn't linger.
        ChaoKnownTags.remove(oldTag);
        ChaoKnownTags.add(newTag);
        // The old name's color is dropped whether or not one was set, and carried over only if one
        // existed.
        ChaoTagColors.remove(oldTag);
        if (color != null) {
            ChaoTagColors.set(newTag, color);
        }

        // Renaming closes before the new name is selected, so the row stays highlighted under its
        // new name.
        this.cancelRenaming();
        this.selectedTag = newTag;
        this.updateActionButtons();
    }

    private void deleteSelectedTag() {
        if (this.selectedTag == null) {
            return;
        }
        // Sends one payload per Chao holding the tag, the same number tagCounts shows for it.
        for (Map.Entry<String, List<String>> entry : this.uuidToTags.entrySet()) {
            if (entry.getValue().remove(this.selectedTag)) {
                ClientPlayNetworking.send(new RemoveChaoTagPayload(this.pcPos, entry.getKey(), this.selectedTag));
            }
        }
        // Once gone from both the Chao lists and ChaoKnownTags, the tag drops out of the list on
        // the next frame.
        ChaoKnownTags.remove(this.selectedTag);
        ChaoTagColors.remove(this.selectedTag);
        // Clearing the selection before updateActionButtons disables Delete Everywhere again.
        this.selectedTag = null;
        this.cancelRenaming();
        this.updateActionButtons();
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Intentionally empty: the vanilla background is not drawn.
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        int panelX = panelX();
        int panelY = panelY();
        int contentX = panelX + PANEL_PADDING;

        ChaoPageStyle.drawPage(graphics, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);
        ChaoPageStyle.drawCenteredTitle(graphics, this.field_22793, "Tag Manager", panelX, PANEL_WIDTH, panelY + 8);

        int listTop = panelY + LIST_TOP_OFFSET;
        // Row hit boxes are rebuilt below for this frame only.
        this.rowRects.clear();

        // Recomputed every frame, so create, rename and delete show up right away without extra
        // bookkeeping.
        Map<String, Integer> counts = this.tagCounts();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        // Empty only when no Chao has any tag and ChaoKnownTags.load() returns nothing.
        if (entries.isEmpty()) {
            graphics.method_51433(this.field_22793, "You haven't created any tags yet.", contentX, listTop + 4, ChaoPageStyle.PLACEHOLDER_COLOR, false);
        } else {
            // Any out-of-range scroll left by the wheel handler is corrected here, before it is
            // used to index entries.
            this.scroll = ChaoPageStyle.clampScroll(this.scroll, entries.size(), VISIBLE_ROWS);
            // 300 - 22 = 278 px for text, or 271 once there are more than 7 entries and the
            // scrollbar takes the right edge.
            int textWidth = CONTENT_WIDTH - 22 - (entries.size() > VISIBLE_ROWS ? 7 : 0);
            // With 10 entries and scroll 3, rows 3 through 9 are drawn.
            int lastIndex = Math.min(entries.size(), this.scroll + VISIBLE_ROWS);
            for (int i = this.scroll; i < lastIndex; i++) {
                Map.Entry<String, Integer> entry = entries.get(i);
                int rowY = listTop + (i - this.scroll) * ROW_HEIGHT;
                boolean selected = entry.getKey().equals(this.selectedTag);
                boolean hovered = mouseX >= contentX && mouseX < contentX + CONTENT_WIDTH
                        && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 2;
                // A selected row keeps its selected fill even while hovered.
                graphics.method_25294(contentX, rowY, contentX + CONTENT_WIDTH, rowY + ROW_HEIGHT - 2, selected ? ChaoPageStyle.ROW_SELECTED_COLOR : hovered ? ChaoPageStyle.ROW_HOVER_COLOR : ChaoPageStyle.ROW_COLOR);

                // The tag's color dot.
                int swatchY = rowY + 4;
                // Tags with no stored color are drawn in the fixed fallback color given here.
                graphics.method_25294(contentX + 4, swatchY, contentX + 4 + 8, swatchY + 8, ChaoTagColors.get(entry.getKey(), 0xFF5B3A1E));
                // Reads, for example, "red -- 2 Chao"; the label and textWidth go through
                // method_27523 before being drawn.
                String label = entry.getKey() + " -- " + entry.getValue() + " Chao";
                graphics.method_51433(this.field_22793, this.field_22793.method_27523(label, textWidth), contentX + 18, rowY + 5, ChaoPageStyle.BODY_COLOR, false);
                // The hit box matches the 16-pixel filled row, so the 2 px gaps between rows do
                // not count as clicks.
                this.rowRects.add(new RowRect(contentX, rowY, CONTENT_WIDTH, ROW_HEIGHT - 2, entry.getKey()));
            }
            ChaoPageStyle.drawScrollbar(graphics, contentX + CONTENT_WIDTH - 3, listTop, VISIBLE_ROWS * ROW_HEIGHT - 2, entries.size(), VISIBLE_ROWS, this.scroll);
        }

        graphics.method_51433(this.field_22793, "Create a new tag (not applied to any Chao yet):", contentX, panelY + CREATE_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        this.drawPalette(graphics, contentX, panelY + CREATE_PALETTE_OFFSET, mouseX, mouseY);

        String renameLabel;
        // A rename in progress takes priority over a plain selection when choosing the hint text.
        if (this.renamingTag != null) {
            renameLabel = "Renaming \"" + this.renamingTag + "\":";
        } else if (this.selectedTag != null) {
            renameLabel = "Pick a color above, or Delete Everywhere below.";
        } else {
            renameLabel = "Click a tag to select it, double-click to rename it:";
        }
        graphics.method_51433(this.field_22793, renameLabel, contentX, panelY + RENAME_LABEL_OFFSET, ChaoPageStyle.SUBTITLE_COLOR, false);
        // Calls super after the page, list, palette and labels, so it paints on top of them.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /**
     * Draws the clear swatch followed by the palette as one row. Stays visible even with nothing to act on,
     * drawn muted so it reads as inactive. A swatch sets the pending color of the new tag when a name has been
     * typed, otherwise the selected tag's color.
     */
    private void drawPalette(class_332 graphics, int x, int y, int mouseX, int mouseY) {
        // Rebuilt every frame. A disabled palette adds no hit boxes, so clicks on it fall through
        // to the rows and super.
        this.paletteSwatchRects.clear();
        // Any non-blank text in the create field makes the palette target the new tag, even while
        // a row is selected.
        boolean creating = !this.createField.method_1882().isBlank();
        // The selected tag cannot be recolored while a rename is open.
        boolean recoloring = !creating && this.selectedTag != null && this.renamingTag == null;
        boolean enabled = creating || recoloring;
        Integer currentColor = creating
                ? this.createPendingColor
                : recoloring ? ChaoTagColors.getOrNull(this.selectedTag) : null;
        // With no color picked, the clear swatch gets the outline instead.
        boolean clearSelected = enabled && currentColor == null;

        graphics.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, ChaoPageStyle.PAGE_COLOR);
        ChaoPageStyle.drawBorder(graphics, x, y, SWATCH_SIZE, SWATCH_SIZE);
        graphics.method_51439(this.field_22793, class_2561.method_43470("x").method_27692(class_124.field_1061), x + 4, y + 3, 0xFFFFFFFF, false);
        if (clearSelected) {
            ChaoPageStyle.drawBorder(graphics, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
        }
        if (enabled) {
            this.paletteSwatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, null));
        }
        x += SWATCH_SIZE + SWATCH_GAP;

        for (int color : ChaoTagColors.PALETTE) {
            boolean hovered = enabled && mouseX >= x && mouseX < x + SWATCH_SIZE && mouseY >= y && mouseY < y + SWATCH_SIZE;
            // Disabled swatches keep their RGB but have the alpha byte replaced with 0x60; for
            // example 0xFF123456 becomes 0x60123456.
            int drawColor = enabled ? color : (0x00FFFFFF & color) | 0x60000000;
            graphics.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, drawColor);
            ChaoPageStyle.drawBorder(graphics, x, y, SWATCH_SIZE, SWATCH_SIZE);
            if (hovered) {
                graphics.method_25294(x, y, x + SWATCH_SIZE, y + SWATCH_SIZE, 0x60FFFFFF);
            }
            // The null check comes first because the comparison unboxes currentColor to compare
            // against the int.
            if (currentColor != null && currentColor == color) {
                ChaoPageStyle.drawBorder(graphics, x - 1, y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2);
            }
            if (enabled) {
                this.paletteSwatchRects.add(new SwatchRect(x, y, SWATCH_SIZE, SWATCH_SIZE, color));
            }
            x += SWATCH_SIZE + SWATCH_GAP;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons go straight to super.
        if (button == 0) {
            // Swatches are tested before rows, and a hit on either consumes the click.
            for (SwatchRect rect : this.paletteSwatchRects) {
                if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
                        && mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
                    // Uses the same blank test as drawPalette, so a click targets what the
                    // highlight showed.
                    if (!this.createField.method_1882().isBlank()) {
                        // The clear swatch stores null, so the created tag gets no color.
                        this.createPendingColor = rect.color();
                    } else if (this.selectedTag != null) {
                        if (rect.color() == null) {
                            ChaoTagColors.remove(this.selectedTag);
                        } else {
                            ChaoTagColors.set(this.selectedTag, rect.color());
                        }
                    }
                    return true;
                }
            }
            for (RowRect rect : this.rowRects) {
                if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
                        && mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
                    long now = System.currentTimeMillis();
                    // Same tag within 400 ms counts as a double-click: a click at 1000 selects,
                    // one at 1300 opens the rename, and one more at 1600 counts as a double-click
                    // again.
                    boolean doubleClicked = rect.tag().equals(this.lastClickedTag)
                            && now - this.lastClickTimeMs <= DOUBLE_CLICK_MS;
                    // Recorded on every row click, so each click starts a new timing window.
                    this.lastClickedTag = rect.tag();
                    this.lastClickTimeMs = now;
                    if (doubleClicked) {
                        this.startRenaming(rect.tag());
                    } else {
                        this.selectTag(rect.tag());
                    }
                    return true;
                }
            }
        }
        // Clicks that hit no swatch or row, including those on the fields and buttons, go to
        // super.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves exactly one row per wheel event whatever the amount; a positive amount moves
        // toward the top. The event is always consumed.
        this.scroll -= (int) Math.signum(verticalAmount);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Both fields see each key first, and a key consumed by either one stops here.
        if (this.createField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.renameField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Key codes 257 and 335 submit the create field when method_25370 holds for it, and submit
        // the rename field the same way below.
        if (this.createField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            this.createTag();
            return true;
        }
        if (this.renameField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            this.renameSelectedTag();
            return true;
        }
        // Key code 256 closes an open rename only; with no rename open it goes to super.
        if (keyCode == 256 && this.renamingTag != null) {
            this.cancelRenaming();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        // Always reports false.
        return false;
    }
}
