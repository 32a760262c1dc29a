package net.welvelor.client.gui;

import net.welvelor.client.ChaoSpriteCache;
import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Side-by-side comparison of two Chao. Display-only: both Chao are passed in as
 * {@link Snapshot}s, and in every stat row the strictly higher value is highlighted.
 */
@Environment(EnvType.CLIENT)
public class ChaoCompareScreen extends class_437 {

    // Layout
    private static final int PANEL_PADDING = 15;
    private static final int COLUMN_GAP = 20;
    private static final int COLUMN_WIDTH = 150;
    /**
     * 150 * 2 + 20 + 15 * 2 = 350.
     */
    private static final int PANEL_WIDTH = COLUMN_WIDTH * 2 + COLUMN_GAP + PANEL_PADDING * 2;
    private static final int ICON_SIZE = 32;

    /** Vertical layout: row heights and offsets used to place each section. */
    private static final int TITLE_OFFSET = 8;
    private static final int CONTENT_TOP_OFFSET = 30; // title + breathing room
    private static final int NAME_ROW_H = 11;
    private static final int SUBTITLE_ROW_H = 12;
    private static final int SECTION_GAP = 6;
    private static final int STAT_ROW_H = 10;
    private static final int SKILL_COUNT = 7;
    /**
     * Indexes must line up with Snapshot.skills. Each Snapshot needs at least SKILL_COUNT entries,
     * or drawColumn throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] SKILL_LABELS = { "Swim", "Fly", "Run", "Power", "Stamina", "Crafting", "Building" };
    private static final int TRAITS_ROW_H = 10;
    private static final int CLOSE_ROW_H = 20;
    /**
     * This is a fixed literal, not derived from the row sizes. Content runs from py + 38 to py +
     * 225: icon 36, name 11, subtitle 18, three stats 30, gap 6, seven skills 70, gap 6, traits
     * 10. The divider ends at py + 246 and Close starts at py + 252, so added rows need this
     * raised by hand.
     */
    private static final int PANEL_HEIGHT = 287;

    // Highlight for the higher value of a stat
    private static final int WIN_COLOR = 0xFF2E7D32;

    private final class_437 parent;
    private final Snapshot first;
    private final Snapshot second;

    /** A point-in-time copy of everything {@code ChaoCompareScreen} displays. */
    @Environment(EnvType.CLIENT)
    public record Snapshot(
            String name,
            int colorId,
            int alignment,
            int bond,
            int[] skills,
            String traits,
            int age,
            int generation) {
    }

    public ChaoCompareScreen(class_437 parent, Snapshot first, Snapshot second) {
        super(class_2561.method_43470("Compare Chao"));
        this.parent = parent;
        this.first = first;
        this.second = second;
    }

    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_HEIGHT) / 2; }

    @Override
    protected void method_25426() {
        super.method_25426();

        int px = panelX();
        int py = panelY();
        int btnW = 120;
        int btnH = 20;
        // 287 - 15 - 20 = 252 below the panel top.
        int btnY = py + PANEL_HEIGHT - PANEL_PADDING - btnH;

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Close"), btn -> {
                            if (this.field_22787 != null) {
                                this.field_22787.method_1507(parent);
                            }
                        })
                        .method_46434(px + PANEL_WIDTH / 2 - btnW / 2, btnY, btnW, btnH)
                        .method_46431());
    }

    @Override
    public void method_25420(class_332 gfx, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty.
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float partialTick) {
        int px = panelX();
        int py = panelY();

        ChaoPageStyle.drawPage(gfx, px, py, PANEL_WIDTH, PANEL_HEIGHT);
        ChaoPageStyle.drawCenteredTitle(gfx, this.field_22793, "Compare Chao", px, PANEL_WIDTH, py + TITLE_OFFSET);

        int x1 = px + PANEL_PADDING;
        int x2 = px + PANEL_PADDING + COLUMN_WIDTH + COLUMN_GAP;
        // 8 + 30 places content 38 pixels below the panel top.
        int contentTop = py + TITLE_OFFSET + CONTENT_TOP_OFFSET;

        int dividerX = px + PANEL_WIDTH / 2;
        // Stops SECTION_GAP pixels above the Close row, at py + 246.
        int dividerY2 = py + PANEL_HEIGHT - PANEL_PADDING - CLOSE_ROW_H - SECTION_GAP;
        gfx.method_25294(dividerX, contentTop, dividerX + 1, dividerY2, ChaoPageStyle.PAGE_BORDER);

        // The second call swaps the arguments so each column highlights only its own wins; a tie
        // highlights neither.
        drawColumn(gfx, x1, contentTop, first, second);
        drawColumn(gfx, x2, contentTop, second, first);

        super.method_25394(gfx, mouseX, mouseY, partialTick);
    }

    /** Draws one Chao's full stat column. {@code other} is only needed to decide
     * which stats get the win-highlight color; otherwise both columns lay out
     * identically, in the same row order. */
    private void drawColumn(class_332 gfx, int x, int top, Snapshot mine, Snapshot other) {
        int centerX = x + COLUMN_WIDTH / 2;

        int y = top;
        drawIcon(gfx, centerX - ICON_SIZE / 2, y, mine.colorId(), ICON_SIZE);
        y += ICON_SIZE + 4;

        String nameLabel = this.field_22793.method_27523(mine.name(), COLUMN_WIDTH);
        gfx.method_51433(this.field_22793, nameLabel, centerX - this.field_22793.method_1727(nameLabel) / 2, y, ChaoPageStyle.TITLE_COLOR, false);
        y += NAME_ROW_H;

        String subtitle = ChaoColor.fromId(mine.colorId()).getDisplayName()
                + " \u2022 " + ChaoEntity.alignmentDisplayName(mine.alignment());
        subtitle = this.field_22793.method_27523(subtitle, COLUMN_WIDTH);
        gfx.method_51433(this.field_22793, subtitle, centerX - this.field_22793.method_1727(subtitle) / 2, y, ChaoPageStyle.SUBTITLE_COLOR, false);
        y += SUBTITLE_ROW_H + SECTION_GAP;

        y = drawStatRow(gfx, x, y, "Bond", mine.bond(), other.bond());
        // Shown one-based. Adding 1 on both sides leaves the comparison unchanged.
        y = drawStatRow(gfx, x, y, "Generation", mine.generation() + 1, other.generation() + 1);
        y = drawStatRow(gfx, x, y, "Age", mine.age(), other.age());
        y += SECTION_GAP;

        for (int i = 0; i < SKILL_COUNT; i++) {
            y = drawStatRow(gfx, x, y, SKILL_LABELS[i], mine.skills()[i], other.skills()[i]);
        }
        y += SECTION_GAP;

        String traitsLabel = mine.traits().isEmpty() ? "Traits: none" : "Traits: " + mine.traits();
        gfx.method_51433(this.field_22793, this.field_22793.method_27523(traitsLabel, COLUMN_WIDTH), x, y, ChaoPageStyle.SUBTITLE_COLOR, false);
    }

    /** Draws one label/value row, tinting {@code mine} green if it's strictly higher
     * than {@code other} for this same stat (ties and lower values are left in the
     * normal color). Returns the next row's y, advanced by {@link #STAT_ROW_H}. */
    private int drawStatRow(class_332 gfx, int x, int y, String label, int mine, int other) {
        int color = mine > other ? WIN_COLOR : ChaoPageStyle.BODY_COLOR;
        gfx.method_51433(this.field_22793, label + ": " + mine, x, y, color, false);
        return y + STAT_ROW_H;
    }

    /** Draws a Chao's color-keyed icon at (x, y): the sprite from ChaoSpriteCache
     * when available, otherwise a flat ChaoColor.getSwatchColor square. */
    private void drawIcon(class_332 gfx, int x, int y, int colorId, int size) {
        class_2960 sprite = ChaoSpriteCache.getOrCreate(gfx, colorId, size);
        if (sprite != null) {
            gfx.method_25290(sprite, x, y, 0.0F, 0.0F, size, size, size, size);
            return;
        }
        int swatch = ChaoColor.fromId(colorId).getSwatchColor();
        gfx.method_25294(x, y, x + size, y + size, swatch);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
