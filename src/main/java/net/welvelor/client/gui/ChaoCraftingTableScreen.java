/*
 * Lets the player pick which known recipe the Chao crafting table at tablePos should produce, and
 * shows which Chao is working it. The constructor and applyRefresh both pass server-supplied lists
 * through loadCandidates, which resolves item ids and pairs each item with the names of the Chao
 * that know it. Every 40 ticks the screen asks the server for a fresh copy. Clicking a grid cell
 * toggles the selected target and sends it at once, and the Unassign button sends an unassign
 * payload; both update local state without waiting for a reply. Drawing and click handling share
 * the same grid geometry and scrollRow.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welvelor.network.RequestChaoCraftingTableRefreshPayload;
import net.welvelor.network.SetChaoCraftingTargetPayload;
import net.welvelor.network.UnassignChaoCraftingWorkerPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ChaoCraftingTableScreen extends class_437 {
    /**
     * Number of method_25393 calls between refresh requests.
     */
    private static final int REFRESH_INTERVAL_TICKS = 40;

    private static final int PANEL_WIDTH = 216;
    private static final int HEADER_HEIGHT = 44;
    private static final int FOOTER_HEIGHT = 30;
    private static final int PADDING = 10;
    private static final int CELL_SIZE = 22;
    private static final int COLUMNS = 8;
    private static final int VISIBLE_ROWS = 5;

    private static final int PAGE_COLOR = 0xF0E8DDB8;
    private static final int PAGE_BORDER = 0xFF5B3A1E;
    private static final int CELL_COLOR = 0x30000000;
    private static final int SELECTED_CELL_COLOR = 0x806B8E23;
    private static final int TITLE_COLOR = 0xFF3B2712;
    private static final int SUBTITLE_COLOR = 0xFF6B4423;
    private static final int STATUS_COLOR = 0xFF44693A;
    private static final int EMPTY_COLOR = 0xFF6B4423;

    private final class_2338 tablePos;
    private final List<class_1792> candidates = new ArrayList<>();
    /**
     * Names of the Chao that know each candidate, filled in the same pass as candidates and used
     * only for the hover tooltip.
     */
    private final Map<class_1792, List<String>> knownByMap = new HashMap<>();
    private String workingChaoName;
    private String idleReason;
    /**
     * Registry id string of the chosen target, or empty for none; only the constructor and clicks
     * change it, so a refresh never overwrites a local selection.
     */
    private String selectedTargetId;
    private int scrollRow;
    private int refreshTicks;
    /**
     * Null until method_25426 builds the widgets, which is why applyRefresh checks it.
     */
    @Nullable
    private class_4185 unassignButton;

    public ChaoCraftingTableScreen(class_2338 tablePos, List<String> itemIds, String currentTargetId, String workingChaoName, String idleReason, List<List<String>> knownByNames) {
        super(class_2561.method_43470("Chao Crafting Table"));
        this.tablePos = tablePos;
        // A null target is stored as empty, so later equals and isEmpty calls need no null check.
        this.selectedTargetId = currentTargetId == null ? "" : currentTargetId;
        loadCandidates(itemIds, knownByNames, workingChaoName, idleReason);
    }

    /**
     * Compares positions for equality, letting a caller tell whether a refresh belongs to this
     * table.
     */
    public boolean matches(class_2338 pos) {
        return this.tablePos.equals(pos);
    }

    /**
     * Replaces the candidates and the status but keeps selectedTargetId and scrollRow; if the list
     * shrank, the next draw re-clamps the scroll position.
     */
    public void applyRefresh(List<String> itemIds, String workingChaoName, String idleReason, List<List<String>> knownByNames) {
        loadCandidates(itemIds, knownByNames, workingChaoName, idleReason);
        if (this.unassignButton != null) {
            this.unassignButton.field_22763 = !this.workingChaoName.isEmpty();
        }
    }

    private void loadCandidates(List<String> itemIds, List<List<String>> knownByNames, String workingChaoName, String idleReason) {
        this.workingChaoName = workingChaoName == null ? "" : workingChaoName;
        this.idleReason = idleReason == null ? "" : idleReason;
        this.candidates.clear();
        this.knownByMap.clear();
        // itemIds and knownByNames are parallel lists, so the names at index i belong to
        // itemIds[i]. Pairing happens here, before the sort, so sorting cannot mismatch them. A
        // missing names entry becomes an empty list. A repeated id adds a second cell, and its map
        // entry keeps the later names.
        for (int i = 0; i < itemIds.size(); i++) {
            class_2960 id = class_2960.method_12829(itemIds.get(i));
            // Ids that fail to parse or that resolve to class_1802.field_8162 are dropped; their
            // names are skipped with them, so the other pairs are unaffected.
            if (id == null) continue;
            class_1792 item = class_7923.field_41178.method_10223(id);
            if (item == class_1802.field_8162) continue;
            this.candidates.add(item);
            this.knownByMap.put(item, i < knownByNames.size() ? knownByNames.get(i) : List.of());
        }
        this.candidates.sort(Comparator.comparing(item -> item.method_7848().getString(), String.CASE_INSENSITIVE_ORDER));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Counts calls; on the 40th it resets to zero and sends one request, so one request goes
        // out per 40 calls.
        this.refreshTicks++;
        if (this.refreshTicks >= REFRESH_INTERVAL_TICKS) {
            this.refreshTicks = 0;
            ClientPlayNetworking.send(new RequestChaoCraftingTableRefreshPayload(this.tablePos));
        }
    }

    private int getGridHeight() {
        return VISIBLE_ROWS * CELL_SIZE;
    }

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
        // Close is centered 6 pixels below the 184-pixel panel, which is a 44 header plus a 110
        // grid plus a 30 footer.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(null);
            }
        }).method_46434(panelX + (PANEL_WIDTH - btnWidth) / 2, panelY + panelH + 6, btnWidth, 20).method_46431());

        int unassignWidth = 140;
        // Sends the request, then clears the local worker name and disables itself at once. The
        // status line falls back to idleReason or the placeholder until a refresh reports a worker
        // again.
        this.unassignButton = class_4185.method_46430(class_2561.method_43470("Unassign Chao"), btn -> {
            ClientPlayNetworking.send(new UnassignChaoCraftingWorkerPayload(this.tablePos));
            this.workingChaoName = "";
            btn.field_22763 = false;
        }).method_46434(panelX + (PANEL_WIDTH - unassignWidth) / 2, panelY + HEADER_HEIGHT + getGridHeight() + 5, unassignWidth, 20).method_46431();
        // Enabled only while a worker name is known.
        this.unassignButton.field_22763 = !this.workingChaoName.isEmpty();
        this.method_37063(this.unassignButton);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No dimming behind the panel.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;

        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelH, PAGE_COLOR);
        drawBorder(context, panelX, panelY, PANEL_WIDTH, panelH, PAGE_BORDER);

        String title = "Chao Crafting Table";
        int titleW = this.field_22793.method_1727(title);
        context.method_51433(this.field_22793, title, panelX + (PANEL_WIDTH - titleW) / 2, panelY + 8, TITLE_COLOR, false);

        // resolveDisplayName falls back to the raw id when the stored target no longer maps to an
        // item.
        String targetLine = this.selectedTargetId.isEmpty()
                ? "No target set"
                : "Target: " + resolveDisplayName(this.selectedTargetId);
        int targetW = this.field_22793.method_1727(targetLine);
        context.method_51433(this.field_22793, targetLine, panelX + (PANEL_WIDTH - targetW) / 2, panelY + 19, SUBTITLE_COLOR, false);

        String statusLine;
        // A worker name takes priority over idleReason, and the placeholder shows only when both
        // are empty.
        if (!this.workingChaoName.isEmpty()) {
            statusLine = "Working: " + this.workingChaoName;
        } else if (!this.idleReason.isEmpty()) {
            statusLine = this.idleReason;
        } else {
            statusLine = "No Chao assigned yet";
        }
        int statusW = this.field_22793.method_1727(statusLine);
        context.method_51433(this.field_22793, statusLine, panelX + (PANEL_WIDTH - statusW) / 2, panelY + 30, STATUS_COLOR, false);

        int gridX = panelX + PADDING + 10;
        int gridY = panelY + HEADER_HEIGHT;

        if (this.candidates.isEmpty()) {
            String msg = "None of your Chao know a recipe yet.";
            int msgW = this.field_22793.method_1727(msg);
            context.method_51433(this.field_22793, msg, panelX + (PANEL_WIDTH - msgW) / 2, gridY + getGridHeight() / 2 - 4, EMPTY_COLOR, false);
        }

        // Ceiling division: 41 candidates give 6 rows and maxScroll 1, and this clamp is the only
        // place scrollRow is bounded.
        int totalRows = (this.candidates.size() + COLUMNS - 1) / COLUMNS;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        this.scrollRow = Math.max(0, Math.min(this.scrollRow, maxScroll));

        class_1799 hoveredStack = class_1799.field_8037;
        int firstIndex = this.scrollRow * COLUMNS;
        int lastIndex = Math.min(this.candidates.size(), firstIndex + COLUMNS * VISIBLE_ROWS);
        for (int i = firstIndex; i < lastIndex; i++) {
            int slot = i - firstIndex;
            int col = slot % COLUMNS;
            int row = slot / COLUMNS;
            int cx = gridX + col * CELL_SIZE;
            int cy = gridY + row * CELL_SIZE;

            class_1792 item = this.candidates.get(i);
            // Selection is matched by id string, so the highlight survives a refresh that replaces
            // the item objects in the list.
            boolean selected = itemIdOf(item).equals(this.selectedTargetId);
            context.method_25294(cx, cy, cx + CELL_SIZE - 2, cy + CELL_SIZE - 2, selected ? SELECTED_CELL_COLOR : CELL_COLOR);

            class_1799 stack = new class_1799(item);
            context.method_51427(stack, cx + 3, cy + 3);

            if (mouseX >= cx && mouseX < cx + CELL_SIZE - 2 && mouseY >= cy && mouseY < cy + CELL_SIZE - 2) {
                hoveredStack = stack;
            }
        }

        super.method_25394(context, mouseX, mouseY, delta);

        if (!hoveredStack.method_7960()) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(hoveredStack.method_7964());
            // Looked up by the stack's item, the same key loadCandidates stored; items with no
            // known names get only their name line.
            List<String> knownBy = this.knownByMap.getOrDefault(hoveredStack.method_7909(), List.of());
            if (!knownBy.isEmpty()) {
                tooltip.add(class_2561.method_43470("Known by: " + String.join(", ", knownBy)).method_27692(class_124.field_1080));
            }
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int panelH = getPanelHeight();
            int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
            int panelY = (this.field_22790 - panelH) / 2;
            int gridX = panelX + PADDING + 10;
            int gridY = panelY + HEADER_HEIGHT;

            // Repeats the draw pass's cell geometry, so a click on a visible 20-pixel cell maps to
            // the same candidate index that was drawn there.
            int firstIndex = this.scrollRow * COLUMNS;
            int lastIndex = Math.min(this.candidates.size(), firstIndex + COLUMNS * VISIBLE_ROWS);
            for (int i = firstIndex; i < lastIndex; i++) {
                int slot = i - firstIndex;
                int col = slot % COLUMNS;
                int row = slot / COLUMNS;
                int cx = gridX + col * CELL_SIZE;
                int cy = gridY + row * CELL_SIZE;
                if (mouseX >= cx && mouseX < cx + CELL_SIZE - 2 && mouseY >= cy && mouseY < cy + CELL_SIZE - 2) {
                    String id = itemIdOf(this.candidates.get(i));
                    // Clicking the already-selected cell clears the target and sends an empty id;
                    // any other cell becomes the new target.
                    this.selectedTargetId = id.equals(this.selectedTargetId) ? "" : id;
                    ClientPlayNetworking.send(new SetChaoCraftingTargetPayload(this.tablePos, this.selectedTargetId));
                    return true;
                }
            }
        }
        // Other buttons and clicks outside every cell fall through, so widgets such as Close still
        // receive the press.
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves one row per event whatever the amount; the draw pass clamps the result.
        this.scrollRow -= (int) Math.signum(verticalAmount);
        return true;
    }

    /**
     * Returns an empty string when the registry has no id for the item, and that never equals a
     * non-empty target.
     */
    private static String itemIdOf(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return id == null ? "" : id.toString();
    }

    private static String resolveDisplayName(String itemIdStr) {
        class_2960 id = class_2960.method_12829(itemIdStr);
        if (id == null) return itemIdStr;
        class_1792 item = class_7923.field_41178.method_10223(id);
        return item == class_1802.field_8162 ? itemIdStr : item.method_7848().getString();
    }

    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 2, color);
        context.method_25294(x, y + h - 2, x + w, y + h, color);
        context.method_25294(x, y, x + 2, y + h, color);
        context.method_25294(x + w - 2, y, x + w, y + h, color);
    }

    public boolean method_25421() {
        return false;
    }
}
