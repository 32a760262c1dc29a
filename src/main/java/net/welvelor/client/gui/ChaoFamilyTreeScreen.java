package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.client.ChaoSpriteCache;
import net.welvelor.entity.ChaoColor;
import net.welvelor.network.FamilyTreeDataPayload;
import net.welvelor.network.RequestFamilyTreePayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Family-tree screen: a pedigree-chart layout showing one Chao's parents (up
 * top, when known), itself (the focus, middle), its siblings (same parents,
 * one row), and its children (below - laid out in wrapped rows, with extras
 * folding to a "+N more" line). Clicking any chip sends
 * RequestFamilyTreePayload for that Chao.
 *
 * Connecting lines link parents to the focus and the focus to its children;
 * sibling connections are implied by being in the same row rather than drawn
 * explicitly.
 */
@Environment(EnvType.CLIENT)
public class ChaoFamilyTreeScreen extends class_437 {

    private static final int PANEL_WIDTH = 320;
    private static final int PANEL_PADDING = 14;

    private static final int HEADER_HEIGHT = 22;
    private static final int STEM_HEIGHT = 14;
    private static final int CLOSE_ROW_HEIGHT = 20;
    private static final int SECTION_GAP = 10;

    private static final int CHIP_ICON_SIZE = 28;
    /** Space between a chip's frame and the icon inside it, on every side. */
    private static final int FRAME_PAD = 2;
    private static final int CHIP_W = 72;
    private static final int CHIP_H = 46;
    private static final int CHIP_GAP = 10;
    private static final int MAX_CHILD_ROWS = 4;
    private static final int SIBLING_LABEL_HEIGHT = 12;

    private static final int FOCUS_ICON_SIZE = 64;
    private static final int FOCUS_PADDING = 10;
    private static final int FOCUS_HEIGHT = 108;

    private static final int LINE_COLOR = 0xFF5B3A1E;
    private static final int LINE_THICKNESS = 2;

    private final String rootUuid;
    private final String rootName;
    private final int rootColorId;
    private final int rootGeneration;

    @Environment(EnvType.CLIENT)
    private record Chip(String uuid, String name, int colorId) {}

    @Environment(EnvType.CLIENT)
    private record ChipRect(int x, int y, int w, int h, String uuid) {}

    private final List<Chip> parents = new ArrayList<>();
    private final List<Chip> children = new ArrayList<>();
    private final List<Chip> siblings = new ArrayList<>();

    private final int childColumns;
    private final int childRowsShown;
    private final int overflowChildCount;

    // Siblings get a single row plus a "+N more" line, rather than growing
    // the panel without limit.
    private final int siblingsShown;
    private final int overflowSiblingCount;

    private final List<ChipRect> chipRects = new ArrayList<>();

    public ChaoFamilyTreeScreen(FamilyTreeDataPayload payload) {
        super(class_2561.method_43470("Family Tree"));
        this.rootUuid = payload.rootChaoUuid();
        this.rootName = payload.rootName();
        this.rootColorId = payload.rootColorId();
        this.rootGeneration = payload.rootGeneration();

        // The name and color lists are indexed by the uuid list's positions, so each must be at
        // least as long as it.
        for (int i = 0; i < payload.parentUuids().size(); i++) {
            parents.add(new Chip(payload.parentUuids().get(i), payload.parentNames().get(i), payload.parentColors().get(i)));
        }
        for (int i = 0; i < payload.childUuids().size(); i++) {
            children.add(new Chip(payload.childUuids().get(i), payload.childNames().get(i), payload.childColors().get(i)));
        }
        for (int i = 0; i < payload.siblingUuids().size(); i++) {
            siblings.add(new Chip(payload.siblingUuids().get(i), payload.siblingNames().get(i), payload.siblingColors().get(i)));
        }

        int innerWidth = PANEL_WIDTH - PANEL_PADDING * 2;
        // With a 320 px panel and 14 px padding the inner width is 292, so (292 + 10) / (72 + 10)
        // = 3 columns. The extra gap in the numerator is there because the last chip in a row has
        // no trailing gap. The row count is never below 1.
        this.childColumns = Math.max(1, (innerWidth + CHIP_GAP) / (CHIP_W + CHIP_GAP));
        // A childless Chao has no children-row at all (see panelHeight/render),
        // but a nonempty children list always renders at least one row.
        int neededRows = children.isEmpty() ? 0 : (children.size() + childColumns - 1) / childColumns;
        // Rows are capped at four. At three columns that is at most 12 children drawn; 14 children
        // leaves an overflow of 2.
        this.childRowsShown = Math.min(MAX_CHILD_ROWS, neededRows);
        // Siblings get at most one row, as wide as a children row.
        this.siblingsShown = Math.min(siblings.size(), childColumns);
        this.overflowSiblingCount = Math.max(0, siblings.size() - siblingsShown);
        this.overflowChildCount = Math.max(0, children.size() - childRowsShown * childColumns);
    }

    /**
     * The sizes added here must match how far render moves y, section by section. If one changes
     * without the other, the Close button and the page background drift away from the content.
     */
    private int panelHeight() {
        int h = HEADER_HEIGHT + STEM_HEIGHT;
        if (!parents.isEmpty()) {
            h += CHIP_H + STEM_HEIGHT;
        }
        h += FOCUS_HEIGHT;
        if (!siblings.isEmpty()) {
            h += SECTION_GAP + SIBLING_LABEL_HEIGHT + CHIP_H;
            if (overflowSiblingCount > 0) h += SIBLING_LABEL_HEIGHT;
        }
        if (children.isEmpty()) {
            h += SECTION_GAP + SIBLING_LABEL_HEIGHT;
        } else {
            h += STEM_HEIGHT + childRowsShown * CHIP_H;
            if (overflowChildCount > 0) h += SIBLING_LABEL_HEIGHT;
        }
        // The extra 24 px below the close row is slack at the panel's foot. The Close button sits
        // PANEL_PADDING above the panel bottom.
        h += CLOSE_ROW_HEIGHT + 24;
        return h;
    }

    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - panelHeight()) / 2; }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelX = panelX();
        // panelHeight depends only on list sizes fixed in the constructor, so the button placed
        // here stays aligned with what render draws.
        int closeY = panelY() + panelHeight() - PANEL_PADDING - CLOSE_ROW_HEIGHT;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> {
            // Clearing the client's current screen closes this one. Nothing happens if there is no
            // client reference.
            if (this.field_22787 != null) this.field_22787.method_1507(null);
        }).method_46434(panelX + PANEL_WIDTH / 2 - 60, closeY, 120, 20).method_46431());
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No dim overlay behind the panel.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelX = panelX();
        int panelY = panelY();
        int panelH = panelHeight();

        ChaoPageStyle.drawPage(context, panelX, panelY, PANEL_WIDTH, panelH);
        ChaoPageStyle.drawCenteredTitle(context, this.field_22793, "Family Tree", panelX, PANEL_WIDTH, panelY + 8);

        // Every rendered icon - focus, parents, children, and siblings - needs
        // its baked texture registered for this frame, not just the focus.
        ChaoSpriteCache.getOrCreate(context, rootColorId, FOCUS_ICON_SIZE);
        for (Chip chip : parents) {
            ChaoSpriteCache.getOrCreate(context, chip.colorId(), CHIP_ICON_SIZE);
        }
        for (Chip chip : children) {
            ChaoSpriteCache.getOrCreate(context, chip.colorId(), CHIP_ICON_SIZE);
        }
        for (Chip chip : siblings) {
            ChaoSpriteCache.getOrCreate(context, chip.colorId(), CHIP_ICON_SIZE);
        }

        // The click targets are rebuilt on every frame by drawChip. Clicks therefore test against
        // the chips of the most recent frame.
        chipRects.clear();
        int centerX = panelX + PANEL_WIDTH / 2;
        int y = panelY + HEADER_HEIGHT + STEM_HEIGHT;

        if (!parents.isEmpty()) {
            List<Integer> parentXs = chipRowXs(parents.size(), centerX);

            if (parents.size() == 2) {
                // "Both parents to one focus": a horizontal line joins the
                // facing edges of the two parents' frames at icon mid-height,
                // and a single stem drops from its midpoint to the focus.
                int frameSize = CHIP_ICON_SIZE + FRAME_PAD * 2;
                // With a 28 px icon and 2 px pad this is y + 16, the icon's vertical middle.
                int frameMidY = y + FRAME_PAD + CHIP_ICON_SIZE / 2;
                // The row is centered, so for two parents these edges land at centerX - 25 and
                // centerX + 25. That puts the bar's midpoint, and the stem below it, exactly on
                // centerX.
                int leftFrameRightEdge = parentXs.get(0) + (CHIP_W + frameSize) / 2;
                int rightFrameLeftEdge = parentXs.get(1) + (CHIP_W - frameSize) / 2;
                context.method_25294(leftFrameRightEdge, frameMidY - LINE_THICKNESS / 2, rightFrameLeftEdge, frameMidY + LINE_THICKNESS / 2, LINE_COLOR);

                drawChipRow(context, parents, parentXs, y, mouseX, mouseY);

                int focusTopY = y + CHIP_H + STEM_HEIGHT;
                // The stem stops LINE_THICKNESS short of the focus card, the same gap drawTrunk
                // leaves.
                context.method_25294(centerX - LINE_THICKNESS / 2, frameMidY, centerX + LINE_THICKNESS / 2, focusTopY - LINE_THICKNESS, LINE_COLOR);

                y = focusTopY;
            } else {
                // One parent: nothing to "both-to-one," just the direct stem
                // line from that one parent to the focus.
                drawChipRow(context, parents, parentXs, y, mouseX, mouseY);

                y += CHIP_H;
                y = drawTrunk(context, centerX, y, STEM_HEIGHT);
            }
        }

        y = drawFocusCard(context, centerX, y);

        if (!siblings.isEmpty()) {
            // Siblings render as a plain labeled row, not hung off the main
            // trunk with a stem/branch, so only a section gap precedes it.
            y += SECTION_GAP;

            String siblingsLabel = "Siblings";
            int labelW = this.field_22793.method_1727(siblingsLabel);
            context.method_51433(this.field_22793, siblingsLabel, centerX - labelW / 2, y, ChaoPageStyle.SUBTITLE_COLOR, false);
            y += SIBLING_LABEL_HEIGHT;

            List<Integer> siblingXs = chipRowXs(siblingsShown, centerX);
            for (int i = 0; i < siblingsShown; i++) {
                drawChip(context, siblingXs.get(i), y, siblings.get(i), mouseX, mouseY);
            }
            y += CHIP_H;

            if (overflowSiblingCount > 0) {
                String overflowText = "+" + overflowSiblingCount + " more";
                int ow = this.field_22793.method_1727(overflowText);
                context.method_51433(this.field_22793, overflowText, centerX - ow / 2, y, ChaoPageStyle.SUBTITLE_COLOR, false);
                y += SIBLING_LABEL_HEIGHT;
            }
        }

        if (children.isEmpty()) {
            // panelHeight reserves SECTION_GAP plus one label height for this placeholder line.
            y += SECTION_GAP;
            String msg = "No children yet.";
            int mw = this.field_22793.method_1727(msg);
            context.method_51433(this.field_22793, msg, centerX - mw / 2, y, ChaoPageStyle.PLACEHOLDER_COLOR, false);
        } else {
            y = drawChildBranch(context, centerX, y, mouseX, mouseY);

            if (overflowChildCount > 0) {
                String overflowText = "+" + overflowChildCount + " more";
                int ow = this.field_22793.method_1727(overflowText);
                // panelHeight reserves one extra label height for this line only when there is
                // overflow.
                context.method_51433(this.field_22793, overflowText, centerX - ow / 2, y, ChaoPageStyle.SUBTITLE_COLOR, false);
            }
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Left x for each chip in a row, evenly spaced, with the row centered on {@code centerX}. */
    private List<Integer> chipRowXs(int count, int centerX) {
        int rowWidth = count * CHIP_W + (count - 1) * CHIP_GAP;
        int x = centerX - rowWidth / 2;
        List<Integer> xs = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            xs.add(x);
            x += CHIP_W + CHIP_GAP;
        }
        return xs;
    }

    private void drawChipRow(class_332 context, List<Chip> chips, List<Integer> xs, int y, int mouseX, int mouseY) {
        for (int i = 0; i < chips.size(); i++) {
            drawChip(context, xs.get(i), y, chips.get(i), mouseX, mouseY);
        }
    }

    /**
     * Draws the branch that hangs children off the focus, starting at
     * {@code y}, then the child rows; returns the y just past the last child
     * row. A single child in the first row gets a straight trunk. With two or
     * more, a short trunk leads into a bus bar spanning the first row of
     * children, with a stub dropping from it straight down into each one.
     */
    private int drawChildBranch(class_332 context, int centerX, int y, int mouseX, int mouseY) {
        int firstRowCount = Math.min(children.size(), childColumns);
        List<Integer> firstRowXs = chipRowXs(firstRowCount, centerX);

        if (firstRowCount == 1) {
            y = drawTrunk(context, centerX, y, STEM_HEIGHT);
        } else {
            // The trunk takes the top half of the stem height (7 px); the bus bar sits at its end.
            int trunkToBus = STEM_HEIGHT / 2;
            int busY = y + trunkToBus;

            context.method_25294(centerX - LINE_THICKNESS / 2, y, centerX + LINE_THICKNESS / 2, busY, LINE_COLOR);

            int leftCenter = firstRowXs.get(0) + CHIP_W / 2;
            // With three children the row is 236 px wide, so the bus runs from centerX - 82 to
            // centerX + 82.
            int rightCenter = firstRowXs.get(firstRowCount - 1) + CHIP_W / 2;
            context.method_25294(leftCenter, busY - LINE_THICKNESS / 2, rightCenter, busY + LINE_THICKNESS / 2, LINE_COLOR);

            for (int childX : firstRowXs) {
                int stubCenter = childX + CHIP_W / 2;
                // Each stub reaches y + STEM_HEIGHT, which is the top of the first child row.
                context.method_25294(stubCenter - LINE_THICKNESS / 2, busY, stubCenter + LINE_THICKNESS / 2, y + STEM_HEIGHT, LINE_COLOR);
            }

            y += STEM_HEIGHT;
        }

        for (int row = 0; row < childRowsShown; row++) {
            int start = row * childColumns;
            int end = Math.min(children.size(), start + childColumns);
            if (start >= end) break;
            // Each row is centered on its own count, so a short last row sits centered under the
            // full rows.
            List<Integer> rowXs = chipRowXs(end - start, centerX);
            for (int i = start; i < end; i++) {
                drawChip(context, rowXs.get(i - start), y + row * CHIP_H, children.get(i), mouseX, mouseY);
            }
        }

        return y + childRowsShown * CHIP_H;
    }

    /** One straight trunk segment running down from {@code y}; returns the y just past it. */
    private int drawTrunk(class_332 context, int centerX, int y, int height) {
        // The segment is inset by LINE_THICKNESS at both ends, leaving small gaps so it does not
        // touch the shapes above and below.
        context.method_25294(centerX - LINE_THICKNESS / 2, y + LINE_THICKNESS, centerX + LINE_THICKNESS / 2, y + height - LINE_THICKNESS, LINE_COLOR);
        return y + height;
    }

    private void drawChip(class_332 context, int x, int y, Chip chip, int mouseX, int mouseY) {
        int frameSize = CHIP_ICON_SIZE + FRAME_PAD * 2;
        int frameX = x + (CHIP_W - frameSize) / 2;
        int frameY = y;
        // The hover highlight covers only the icon frame, but the click area recorded below is the
        // whole 72 x 46 chip, name included.
        boolean hovered = mouseX >= frameX && mouseX < frameX + frameSize && mouseY >= frameY && mouseY < frameY + frameSize;
        context.method_25294(frameX, frameY, frameX + frameSize, frameY + frameSize, hovered ? ChaoPageStyle.ROW_HOVER_COLOR : ChaoPageStyle.ROW_COLOR);
        ChaoPageStyle.drawBorder(context, frameX, frameY, frameSize, frameSize);
        drawIcon(context, frameX + FRAME_PAD, y + FRAME_PAD, chip.colorId(), CHIP_ICON_SIZE);

        // Names are trimmed to the chip width so neighbouring names, only 10 px apart, cannot run
        // into each other.
        String name = this.field_22793.method_27523(chip.name(), CHIP_W);
        int nw = this.field_22793.method_1727(name);
        context.method_51433(this.field_22793, name, x + (CHIP_W - nw) / 2, y + frameSize + 2, ChaoPageStyle.SUBTITLE_COLOR, false);

        chipRects.add(new ChipRect(x, y, CHIP_W, CHIP_H, chip.uuid()));
    }

    private int drawFocusCard(class_332 context, int centerX, int y) {
        int cardW = FOCUS_ICON_SIZE + FOCUS_PADDING * 2;
        int cardX = centerX - cardW / 2;
        context.method_25294(cardX, y, cardX + cardW, y + FOCUS_HEIGHT, ChaoPageStyle.ROW_SELECTED_COLOR);
        ChaoPageStyle.drawBorder(context, cardX, y, cardW, FOCUS_HEIGHT);

        int iconX = centerX - FOCUS_ICON_SIZE / 2;
        int iconY = y + FOCUS_PADDING;
        drawIcon(context, iconX, iconY, rootColorId, FOCUS_ICON_SIZE);

        // The Chao's own name tag, directly under the icon it labels.
        int nameY = iconY + FOCUS_ICON_SIZE + 4;
        // The focus name may use the panel's full inner width (292 px), which is wider than the 84
        // px card.
        int textMaxWidth = PANEL_WIDTH - PANEL_PADDING * 2;
        String name = this.field_22793.method_27523(rootName, textMaxWidth);
        int nw = this.field_22793.method_1727(name);
        context.method_51433(this.field_22793, name, centerX - nw / 2, nameY, ChaoPageStyle.TITLE_COLOR, false);

        // Its generation sits just beneath the name.
        String generationLine = "Generation " + (rootGeneration + 1);
        int glw = this.field_22793.method_1727(generationLine);
        context.method_51433(this.field_22793, generationLine, centerX - glw / 2, nameY + 11, ChaoPageStyle.SUBTITLE_COLOR, false);

        return y + FOCUS_HEIGHT;
    }

    /**
     * Draws the Chao's icon at (x, y) with an on-screen size of {@code size}
     * px. Falls back to a plain colored square if no sprite is available,
     * rather than showing nothing at all for that Chao.
     */
    private void drawIcon(class_332 context, int x, int y, int colorId, int size) {
        class_2960 sprite = ChaoSpriteCache.getOrCreate(context, colorId, size);
        if (sprite != null) {
            context.method_25290(sprite, x, y, 0.0F, 0.0F, size, size, size, size);
            return;
        }
        int swatch = ChaoColor.fromId(colorId).getSwatchColor();
        context.method_25294(x, y, x + size, y + size, swatch);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // The first chip containing the point wins. Before the first frame the list is empty
            // and clicks fall through to the base screen.
            for (ChipRect rect : chipRects) {
                if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
                    && mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
                    ClientPlayNetworking.send(new RequestFamilyTreePayload(rect.uuid()));
                    // Returning true keeps the click from reaching the widgets.
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25421() {
        return false;
    }
}
