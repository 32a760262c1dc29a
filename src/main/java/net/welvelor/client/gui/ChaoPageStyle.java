package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shared styling constants/helpers for the Chao-related "page" panels - one place to change if the
 * look changes.
 */
@Environment(EnvType.CLIENT)
public final class ChaoPageStyle {
    public static final int PAGE_COLOR = 0xF0E8DDB8;
    public static final int PAGE_BORDER = 0xFF5B3A1E;

    public static final int TITLE_COLOR = 0xFF3B2712;
    public static final int BODY_COLOR = 0xFF3B2712;
    public static final int SUBTITLE_COLOR = 0xFF6B4423;
    public static final int PLACEHOLDER_COLOR = 0xFF6B4423;

    public static final int ROW_COLOR = 0x18000000;
    public static final int ROW_HOVER_COLOR = 0x306B8E23;
    public static final int ROW_SELECTED_COLOR = 0x60E8A33D;

    public static final int SCROLLBAR_WIDTH = 3;
    public static final int SCROLLBAR_TRACK_COLOR = 0x30000000;
    public static final int SCROLLBAR_THUMB_COLOR = 0xFF6B4423;

    private ChaoPageStyle() {
    }

    /** Clamps a scroll offset into a valid range for a list of {@code rowCount} rows showing {@code visibleRows} at once. */
    public static int clampScroll(int scroll, int rowCount, int visibleRows) {
        int maxScroll = Math.max(0, rowCount - visibleRows);
        return Math.max(0, Math.min(scroll, maxScroll));
    }

    /**
     * Draws a thin proportional scrollbar - track plus a thumb sized/positioned by how much of the list
     * is visible - or nothing at all if every row already fits.
     */
    public static void drawScrollbar(class_332 context, int trackX, int trackY, int trackHeight, int rowCount, int visibleRows, int scroll) {
        if (rowCount <= visibleRows) {
            return;
        }
        context.method_25294(trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackHeight, SCROLLBAR_TRACK_COLOR);
        int maxScroll = rowCount - visibleRows;
        int thumbHeight = Math.max(6, trackHeight * visibleRows / rowCount);
        int thumbY = trackY + (trackHeight - thumbHeight) * scroll / maxScroll;
        context.method_25294(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbHeight, SCROLLBAR_THUMB_COLOR);
    }

    /** Fills the page background rect and draws its border. */
    public static void drawPage(class_332 context, int x, int y, int w, int h) {
        context.method_25294(x, y, x + w, y + h, PAGE_COLOR);
        drawBorder(context, x, y, w, h);
    }

    /** Just the 2px border ring, without filling the inside. */
    public static void drawBorder(class_332 context, int x, int y, int w, int h) {
        context.method_25294(x, y, x + w, y + 2, PAGE_BORDER);
        context.method_25294(x, y + h - 2, x + w, y + h, PAGE_BORDER);
        context.method_25294(x, y, x + 2, y + h, PAGE_BORDER);
        context.method_25294(x + w - 2, y, x + w, y + h, PAGE_BORDER);
    }

    /** Draws a title centered horizontally within the given width, without shadow. */
    public static void drawCenteredTitle(class_332 context, class_327 textRenderer, String title, int x, int w, int y) {
        int titleW = textRenderer.method_1727(title);
        context.method_51433(textRenderer, title, x + (w - titleW) / 2, y, TITLE_COLOR, false);
    }
}
