/*
 * Draws a read-only grid of the items a given Chao has watched being crafted, looking the Chao up
 * in the client world by entity id on every frame. Each draw copies and sorts the Chao's seen
 * items by display name and lays them out eight to a row, with five rows visible. It shows a
 * tooltip for the cell under the cursor. Scrolling only changes scrollRow, and the draw pass
 * clamps it to the valid range before using it. A Back button below the panel returns to
 * ChaoSkillsScreen for the same Chao.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ChaoCraftingRecipeBookScreen extends class_437 {
    private static final int PANEL_WIDTH = 216;
    private static final int HEADER_HEIGHT = 30;
    private static final int FOOTER_HEIGHT = 30;
    private static final int PADDING = 10;
    private static final int CELL_SIZE = 22;
    private static final int COLUMNS = 8;
    private static final int VISIBLE_ROWS = 5;

    private static final int PAGE_COLOR = 0xF0E8DDB8;
    private static final int PAGE_BORDER = 0xFF5B3A1E;
    private static final int CELL_COLOR = 0x30000000;
    private static final int TITLE_COLOR = 0xFF3B2712;
    private static final int SUBTITLE_COLOR = 0xFF6B4423;
    private static final int EMPTY_COLOR = 0xFF6B4423;

    /**
     * Resolved on every draw through getChao, so the screen holds no entity reference and shows an
     * empty book if the id does not resolve to a ChaoEntity.
     */
    private final int chaoEntityId;
    /**
     * Index of the first visible row; it can leave its range after a scroll until the next draw
     * clamps it.
     */
    private int scrollRow;

    public ChaoCraftingRecipeBookScreen(int chaoEntityId) {
        super(class_2561.method_43470("Recipe Book"));
        this.chaoEntityId = chaoEntityId;
    }

    private int getGridHeight() {
        return VISIBLE_ROWS * CELL_SIZE;
    }

    /**
     * 170 pixels tall: a 30-pixel header, 5 rows of 22 for the grid, and a 30-pixel footer.
     */
    private int getPanelHeight() {
        return HEADER_HEIGHT + getGridHeight() + FOOTER_HEIGHT;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;

        int btnWidth = 100;
        // Centered 6 pixels below the panel: with the 216-wide panel and the 100-wide button, its
        // left edge is at panelX + 58.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoSkillsScreen(this.chaoEntityId));
            }
        }).method_46434(panelX + (PANEL_WIDTH - btnWidth) / 2, panelY + panelH + 6, btnWidth, 20).method_46431());
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No dimming behind the panel.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        ChaoEntity chao = getChao();
        // Copying into a new list before sorting leaves the Chao's own collection in its order,
        // and a missing Chao gives an empty list.
        List<class_1792> items = new ArrayList<>(chao != null ? chao.getSeenCraftedItems() : List.of());
        items.sort(Comparator.comparing(item -> item.method_7848().getString(), String.CASE_INSENSITIVE_ORDER));

        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;

        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelH, PAGE_COLOR);
        drawBorder(context, panelX, panelY, PANEL_WIDTH, panelH, PAGE_BORDER);

        String title = "Recipe Book";
        int titleW = this.field_22793.method_1727(title);
        context.method_51433(this.field_22793, title, panelX + (PANEL_WIDTH - titleW) / 2, panelY + 8, TITLE_COLOR, false);

        String subtitle = items.size() + (items.size() == 1 ? " recipe seen" : " recipes seen");
        int subW = this.field_22793.method_1727(subtitle);
        context.method_51433(this.field_22793, subtitle, panelX + (PANEL_WIDTH - subW) / 2, panelY + 19, SUBTITLE_COLOR, false);

        // The grid starts 20 pixels in; 8 columns of 22 cover 176 pixels, which leaves 20 on the
        // right of the 216-wide panel.
        int gridX = panelX + PADDING + 10;
        int gridY = panelY + HEADER_HEIGHT;

        if (items.isEmpty()) {
            String msg = "No crafting watched yet.";
            int msgW = this.field_22793.method_1727(msg);
            context.method_51433(this.field_22793, msg, panelX + (PANEL_WIDTH - msgW) / 2, gridY + getGridHeight() / 2 - 4, EMPTY_COLOR, false);
        }

        // Ceiling division: 17 items give (17 + 7) / 8 = 3 rows, so maxScroll is 0; 45 items give
        // 6 rows and maxScroll 1, which shows indices 8 to 44 when scrolled.
        int totalRows = (items.size() + COLUMNS - 1) / COLUMNS;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        scrollRow = Math.max(0, Math.min(scrollRow, maxScroll));

        class_1799 hoveredStack = class_1799.field_8037;
        int firstIndex = scrollRow * COLUMNS;
        int lastIndex = Math.min(items.size(), firstIndex + COLUMNS * VISIBLE_ROWS);
        for (int i = firstIndex; i < lastIndex; i++) {
            int slot = i - firstIndex;
            int col = slot % COLUMNS;
            int row = slot / COLUMNS;
            int cx = gridX + col * CELL_SIZE;
            int cy = gridY + row * CELL_SIZE;
            // Cells are filled 20 pixels square, leaving a 2-pixel gap, and the hover test uses
            // the same 20-pixel box, so the gap never counts as hovered.
            context.method_25294(cx, cy, cx + CELL_SIZE - 2, cy + CELL_SIZE - 2, CELL_COLOR);
            class_1799 stack = new class_1799(items.get(i));
            context.method_51427(stack, cx + 3, cy + 3);
            if (mouseX >= cx && mouseX < cx + CELL_SIZE - 2 && mouseY >= cy && mouseY < cy + CELL_SIZE - 2) {
                hoveredStack = stack;
            }
        }

        // The tooltip is drawn after the widgets so it lands on top of the Back button.
        super.method_25394(context, mouseX, mouseY, delta);

        if (!hoveredStack.method_7960()) {
            context.method_51446(this.field_22793, hoveredStack, mouseX, mouseY);
        }
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each event moves exactly one row whatever its magnitude, toward the top for positive
        // amounts, and the event is always reported as handled.
        scrollRow -= (int) Math.signum(verticalAmount);
        return true;
    }

    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 2, color);
        context.method_25294(x, y + h - 2, x + w, y + h, color);
        context.method_25294(x, y, x + 2, y + h, color);
        context.method_25294(x + w - 2, y, x + w, y + h, color);
    }

    private ChaoEntity getChao() {
        if (this.field_22787 == null || this.field_22787.field_1687 == null) return null;
        class_1297 entity = this.field_22787.field_1687.method_8469(this.chaoEntityId);
        return entity instanceof ChaoEntity chao ? chao : null;
    }

    public boolean method_25421() {
        return false;
    }
}
