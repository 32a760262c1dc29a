/*
 * Lays out a help page once per init as a list of rows, each placed at a running y offset, then
 * draws only the rows that fit in a clipped viewport shifted by the scroll position. The add
 * methods must be called from buildContent, since init clears the rows, runs it, and takes the
 * final cursor as the content height. Scrolling only moves the offset; the render pass clamps it
 * to the content each frame.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.client.ChaoSpriteCache;
import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * A how-to topic page: a centered scrolling panel of headers, icon lines, wrapped body text and an
 * optional Chao portrait, with an X that goes back to the {@link ChaoHowToScreen} hub. Each topic
 * fills it in {@link #buildContent}.
 */
@Environment(EnvType.CLIENT)
public abstract class ChaoHowToDetailScreen extends class_437 {

    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 260;
    private static final int HEADER_HEIGHT = 26;
    private static final int PADDING = 10;
    private static final int CLOSE_SIZE = 16;

    private static final int ICON_SIZE = 16;
    private static final int HEADER_LINE_HEIGHT = 13;
    private static final int ICON_LINE_HEIGHT = ICON_SIZE + 2;
    private static final int BODY_LINE_HEIGHT = 10;
    private static final int SECTION_GAP = 8;

    private static final int TITLE_COLOR = 0xFF3B2712;
    private static final int HEADER_COLOR = 0xFF5B3A1E;
    private static final int BODY_COLOR = 0xFF3B2712;
    private static final int SCROLL_HINT_COLOR = 0xFF6B4423;

    private enum Kind { HEADER, ICON, BODY, PORTRAIT }

    /**
     * One laid-out row with its y measured from the top of the content; fields a kind does not use
     * are null, and height matters only for portraits, so other kinds use the shorter constructor.
     */
    private record Line(Kind kind, int y, String text, class_1799 icon, class_5481 wrapped, ChaoEntity chao, int height) {
        Line(Kind kind, int y, String text, class_1799 icon, class_5481 wrapped) {
            this(kind, y, text, icon, wrapped, null, 0);
        }
    }

    protected final int chaoEntityId;
    private final String title;
    private final List<Line> lines = new ArrayList<>();
    /**
     * Cursor where the next added row goes; each add advances it by the row's height, so after
     * buildContent it equals the total content height.
     */
    private int nextLineY;

    private int contentHeight;
    private int scrollY;

    protected ChaoHowToDetailScreen(int chaoEntityId, String title) {
        super(class_2561.method_43470(title));
        this.chaoEntityId = chaoEntityId;
        this.title = title;
    }

    /** Fills the page with {@link #addHeader}, {@link #addBody}, {@link #addIcon}, {@link #addGap} and {@link #addPortrait}. */
    protected abstract void buildContent();

    /**
     * 260 - 26 - 20 leaves a 214-pixel tall scrolling area below the title.
     */
    private int getViewportHeight() {
        return PANEL_HEIGHT - HEADER_HEIGHT - PADDING * 2;
    }

    /**
     * Runs again on every init, such as a resize, so the rows are rebuilt from scratch each time;
     * the X button returns to the hub for the same Chao id.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        lines.clear();
        nextLineY = 0;
        buildContent();
        contentHeight = nextLineY;

        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - PANEL_HEIGHT) / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("X"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoHowToScreen(chaoEntityId));
            }
        }).method_46434(panelX + PANEL_WIDTH - CLOSE_SIZE - 4, panelY + 4, CLOSE_SIZE, CLOSE_SIZE).method_46431());
    }

    protected void addGap() {
        nextLineY += SECTION_GAP;
    }

    protected void addHeader(String text) {
        lines.add(new Line(Kind.HEADER, nextLineY, text, null, null));
        nextLineY += HEADER_LINE_HEIGHT;
    }

    protected void addIcon(class_1799 icon, String text) {
        lines.add(new Line(Kind.ICON, nextLineY, text, icon, null));
        nextLineY += ICON_LINE_HEIGHT;
    }

    /**
     * Portraits return 0 here because their height is stored on the row itself.
     */
    private static int lineHeight(Kind kind) {
        return switch (kind) {
            case HEADER -> HEADER_LINE_HEIGHT;
            case ICON -> ICON_LINE_HEIGHT;
            case BODY -> BODY_LINE_HEIGHT;
            case PORTRAIT -> 0;
        };
    }

    /** A picture of the Chao, {@code height} pixels tall. */
    protected void addPortrait(ChaoEntity chao, int height) {
        lines.add(new Line(Kind.PORTRAIT, nextLineY, null, null, null, chao, height));
        nextLineY += height;
    }

    /**
     * Wraps to 260 pixels (panel width minus padding on both sides) and adds one body row per
     * wrapped line, so text that wraps to three lines advances the cursor by 30.
     */
    protected void addBody(String text) {
        int wrapWidth = PANEL_WIDTH - PADDING * 2;
        for (class_5481 wrapped : field_22793.method_1728(class_2561.method_43470(text), wrapWidth)) {
            lines.add(new Line(Kind.BODY, nextLineY, null, null, wrapped));
            nextLineY += BODY_LINE_HEIGHT;
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // skip default blur/darken
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - PANEL_HEIGHT) / 2;

        ChaoPageStyle.drawPage(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);

        int titleW = field_22793.method_1727(title);
        context.method_51433(field_22793, title, panelX + (PANEL_WIDTH - titleW) / 2, panelY + 8, TITLE_COLOR, false);

        int viewportH = getViewportHeight();
        int bodyX = panelX + PADDING;
        int bodyY = panelY + HEADER_HEIGHT;
        // With 300 pixels of content and a 214-pixel viewport the scroll range is 0 to 86; content
        // that fits gives a range of 0, and any out-of-range scroll from the wheel is clamped
        // here.
        int maxScroll = Math.max(0, contentHeight - viewportH);
        scrollY = Math.max(0, Math.min(scrollY, maxScroll));

        context.method_44379(panelX, bodyY, panelX + PANEL_WIDTH, bodyY + viewportH);
        for (Line line : lines) {
            int y = bodyY + line.y() - scrollY;
            int height = line.kind() == Kind.PORTRAIT ? line.height() : lineHeight(line.kind());
            // A row is drawn only when it fits wholly inside the viewport; rows cut by either edge
            // are skipped rather than partly drawn.
            if (y < bodyY || y + height > bodyY + viewportH) {
                continue;
            }
            switch (line.kind()) {
                case HEADER -> context.method_51433(field_22793, line.text(), bodyX, y, HEADER_COLOR, false);
                case ICON -> {
                    context.method_51427(line.icon(), bodyX, y);
                    context.method_51433(field_22793, line.text(), bodyX + ICON_SIZE + 6, y + 4, BODY_COLOR, false);
                }
                case BODY -> context.method_51430(field_22793, line.wrapped(), bodyX, y, BODY_COLOR, false);
                case PORTRAIT -> {
                    // The portrait is a square no larger than the sprite size, centred across the
                    // panel; the sprite is looked up by colour ordinal, and if none comes back the
                    // row's space stays blank.
                    int size = Math.min(line.height(), ChaoSpriteCache.DETAIL_SPRITE_SIZE);
                    class_2960 sprite = ChaoSpriteCache.getOrCreate(context, line.chao().getChaoColor().ordinal(), ChaoSpriteCache.DETAIL_SPRITE_SIZE);
                    if (sprite != null) {
                        context.method_25290(sprite, panelX + (PANEL_WIDTH - size) / 2, y, 0.0F, 0.0F, size, size, size, size);
                    }
                }
            }
        }
        context.method_44380();

        // The hint points down until the bottom is reached, then points up.
        if (maxScroll > 0) {
            String hint = scrollY < maxScroll ? "Scroll for more \u25BC" : "\u25B2 Scroll up for more";
            int hw = field_22793.method_1727(hint);
            context.method_51433(field_22793, hint, panelX + (PANEL_WIDTH - hw) / 2, panelY + PANEL_HEIGHT - 11, SCROLL_HINT_COLOR, false);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // One wheel notch of 1.0 moves the content 20 pixels; scrolling down gives a negative
        // amount and so raises scrollY.
        scrollY -= (int) (verticalAmount * BODY_LINE_HEIGHT * 2);
        return true;
    }

    /**
     * Returning false keeps the game running while this page is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
