/*
 * Shows the saved search presets in a fixed-size centered panel. From it the user can apply a
 * preset to the parent PC screen, delete one, or store the parent's current query under a typed
 * name. The preset list is loaded once into a local mutable list, and every save or delete
 * rewrites the whole list through ChaoSearchPresets.save. Each frame, render rebuilds the row
 * rectangles that the mouse handler then hit-tests, so clicks act on the layout last drawn.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.client.ChaoSearchPresets;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Save/load panel for search presets. Lists every saved preset as a clickable row that
 * applies it to the parent PC screen, with a small delete button per row, plus a name
 * field and Save to add the current search as a new preset. Built on the shared
 * {@link ChaoPageStyle} page.
 */
@Environment(EnvType.CLIENT)
public class ChaoSearchPresetScreen extends class_437 {
    private static final int PANEL_PADDING = 14;
    private static final int HEADER_HEIGHT = 24;
    private static final int ROW_HEIGHT = 18;
    private static final int ROW_WIDTH = 260;
    private static final int VISIBLE_ROWS = 6;
    private static final int DELETE_BTN_WIDTH = 16;
    private static final int ROW_GAP = 14;
    private static final int SAVE_ROW_HEIGHT = 18;
    private static final int CLOSE_ROW_HEIGHT = 20;

    /**
     * The panel is 260 + 2 * 14 = 288 wide. Its height stacks the header, six list rows, a gap,
     * the save row, a gap, the close row and the bottom padding: 24 + 108 + 14 + 18 + 14 + 20 + 14
     * = 212.
     */
    private static final int PANEL_WIDTH = ROW_WIDTH + PANEL_PADDING * 2;
    private static final int PANEL_HEIGHT = HEADER_HEIGHT + ROW_HEIGHT * VISIBLE_ROWS
            + ROW_GAP + SAVE_ROW_HEIGHT + ROW_GAP + CLOSE_ROW_HEIGHT + PANEL_PADDING;

    /**
     * Screen that applied presets are pushed into and that Close and apply switch back to.
     */
    private final ChaoPcScreen parent;
    /**
     * The parent's search at the moment this screen opened; an empty query makes Save do nothing.
     */
    private final String currentQuery;
    private final boolean currentAdvanced;
    /**
     * A new ArrayList copied from the loaded presets; edits change this list and then persist it
     * in full.
     */
    private final List<ChaoSearchPresets.Preset> presets = new ArrayList<>(ChaoSearchPresets.load());

    private class_342 nameField;
    /**
     * Index of the first visible row. The wheel handler moves it without bounds, and render clamps
     * it before drawing.
     */
    private int scroll;

    /**
     * Hit box of one drawn row; index points into presets.
     */
    @Environment(EnvType.CLIENT)
    private record RowRect(int x, int y, int w, int h, int index) {}

    // Recomputed every frame in render; used by the mouse click handler.
    private final List<RowRect> applyRects = new ArrayList<>();
    private final List<RowRect> deleteRects = new ArrayList<>();

    public ChaoSearchPresetScreen(ChaoPcScreen parent, String currentQuery, boolean currentAdvanced) {
        super(class_2561.method_43470("Saved Searches"));
        this.parent = parent;
        this.currentQuery = currentQuery;
        this.currentAdvanced = currentAdvanced;
    }

    /**
     * Positions are derived from the current screen size on each call instead of being cached.
     */
    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_HEIGHT) / 2; }
    private int listTop() { return panelY() + HEADER_HEIGHT; }
    /**
     * The save row sits below room for all six list rows plus a gap, even when fewer presets
     * exist.
     */
    private int saveRowY() { return listTop() + ROW_HEIGHT * VISIBLE_ROWS + ROW_GAP; }

    /**
     * The name field is 288 - 28 - 90 = 170 wide, leaving room for the 84-wide Save button, which
     * ends at the right padding.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        int panelX = panelX();
        int centerX = panelX + PANEL_WIDTH / 2;
        int saveRowY = saveRowY();

        nameField = new class_342(this.field_22793, panelX + PANEL_PADDING, saveRowY,
                PANEL_WIDTH - PANEL_PADDING * 2 - 90, SAVE_ROW_HEIGHT, class_2561.method_43470("Preset name"));
        // Preset names are capped at 24 characters.
        nameField.method_1880(24);
        nameField.method_47404(class_2561.method_43470(currentQuery.isEmpty() ? "Nothing to save" : "Name this search..."));
        this.method_25429(nameField);
        this.method_37063(nameField);
        // Focus goes to the field only when there is a query worth naming.
        if (!currentQuery.isEmpty()) {
            this.method_48265(nameField);
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> saveCurrent())
                .method_46434(panelX + PANEL_WIDTH - PANEL_PADDING - 84, saveRowY, 84, SAVE_ROW_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parent);
            }
        }).method_46434(centerX - 60, saveRowY + SAVE_ROW_HEIGHT + ROW_GAP, 120, CLOSE_ROW_HEIGHT).method_46431());
    }

    /**
     * Stores the parent's current query under the typed name; a blank name or an empty query
     * returns without saving.
     */
    private void saveCurrent() {
        String name = nameField.method_1882().trim();
        if (name.isEmpty() || currentQuery.isEmpty()) {
            return;
        }
        // A preset with the same name is replaced rather than accumulating duplicates.
        if (!presets.removeIf(p -> p.name().equalsIgnoreCase(name)) && presets.size() >= ChaoSearchPresets.MAX_PRESETS) {
            // Reached only when no preset of the same name (ignoring case) was removed and the
            // list is already at MAX_PRESETS. Replacing an existing name therefore works even at
            // the limit.
            return;
        }
        // A new or replacing preset is appended at the end of the list.
        presets.add(new ChaoSearchPresets.Preset(name, currentQuery, currentAdvanced));
        ChaoSearchPresets.save(presets);
        nameField.method_1852("");
    }

    /**
     * Pushes the preset's query and advanced flag into the parent before switching back to it.
     */
    private void applyAndReturn(ChaoSearchPresets.Preset preset) {
        parent.applyPreset(preset.query(), preset.advanced());
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    private void deletePreset(int index) {
        // Out-of-range indexes are ignored rather than throwing.
        if (index < 0 || index >= presets.size()) {
            return;
        }
        presets.remove(index);
        ChaoSearchPresets.save(presets);
    }

    // No default background; the panel draws its own page.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * Draws the page, then either a placeholder or up to six rows starting at scroll, recording
     * each row's apply and delete rectangles. The base widgets are drawn last, on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelX = panelX();
        int panelY = panelY();
        ChaoPageStyle.drawPage(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);
        ChaoPageStyle.drawCenteredTitle(context, this.field_22793, "Saved Searches",
                panelX, PANEL_WIDTH, panelY + 8);

        int listTop = listTop();
        // Cleared each frame so the mouse handler only sees rows drawn in the latest frame.
        applyRects.clear();
        deleteRects.clear();

        if (presets.isEmpty()) {
            context.method_51433(this.field_22793, "No saved searches yet.",
                    panelX + PANEL_PADDING, listTop + 4, ChaoPageStyle.PLACEHOLDER_COLOR, false);
        } else {
            int rowX = panelX + PANEL_PADDING;
            // Clamping happens here, before any row is laid out, because wheel events change
            // scroll freely.
            scroll = ChaoPageStyle.clampScroll(scroll, presets.size(), VISIBLE_ROWS);
            // With 9 presets and scroll 2, rows 2 to 7 are drawn, and row 2 sits at listTop.
            for (int i = scroll; i < presets.size() && i < scroll + VISIBLE_ROWS; i++) {
                ChaoSearchPresets.Preset preset = presets.get(i);
                int rowY = listTop + (i - scroll) * ROW_HEIGHT;
                // The apply area is 260 - 16 - 4 = 240 wide, or 233 when more than six presets
                // need the scrollbar at the right edge.
                int applyW = ROW_WIDTH - DELETE_BTN_WIDTH - 4 - (presets.size() > VISIBLE_ROWS ? 7 : 0);

                boolean hovered = mouseX >= rowX && mouseX < rowX + applyW
                        && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 2;
                context.method_25294(rowX, rowY, rowX + applyW, rowY + ROW_HEIGHT - 2, hovered ? ChaoPageStyle.ROW_HOVER_COLOR : ChaoPageStyle.ROW_COLOR);
                String label = preset.name() + " — " + preset.query();
                // The label is trimmed to the apply width less 8, matching the 4-pixel inset on
                // each side.
                context.method_51433(this.field_22793, this.field_22793.method_27523(label, applyW - 8),
                        rowX + 4, rowY + 5, ChaoPageStyle.BODY_COLOR, false);
                applyRects.add(new RowRect(rowX, rowY, applyW, ROW_HEIGHT - 2, i));

                // The delete box starts 4 pixels after the apply area, at rowX + 244, or rowX +
                // 237 with a scrollbar.
                int delX = rowX + applyW + 4;
                boolean delHovered = mouseX >= delX && mouseX < delX + DELETE_BTN_WIDTH
                        && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 2;
                context.method_25294(delX, rowY, delX + DELETE_BTN_WIDTH, rowY + ROW_HEIGHT - 2,
                        delHovered ? 0xFFAA3333 : 0xFF5B3A1E);
                context.method_51433(this.field_22793, "x", delX + 5, rowY + 5, 0xFFFFFFFF, false);
                deleteRects.add(new RowRect(delX, rowY, DELETE_BTN_WIDTH, ROW_HEIGHT - 2, i));
            }
            ChaoPageStyle.drawScrollbar(context, rowX + ROW_WIDTH - 3, listTop, VISIBLE_ROWS * ROW_HEIGHT - 2, presets.size(), VISIBLE_ROWS, scroll);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Left clicks are matched against the latest frame's rectangles, delete boxes before apply
     * rows, and a hit consumes the click. Anything else falls through to the widgets.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (RowRect rect : deleteRects) {
                if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
                        && mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
                    deletePreset(rect.index());
                    return true;
                }
            }
            for (RowRect rect : applyRects) {
                if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
                        && mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
                    applyAndReturn(presets.get(rect.index()));
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Each wheel event moves one row whatever its magnitude. A positive (upward) amount lowers the
     * index, and render clamps the result.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        this.scroll -= (int) Math.signum(verticalAmount);
        return true;
    }

    // Don't pause the game while this screen is open.
    public boolean method_25421() {
        return false;
    }
}
