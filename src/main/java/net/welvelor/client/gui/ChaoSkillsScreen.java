/*
 * Draws a centered panel for one Chao found by entity id: a header with its name, mood, favorite
 * and friendship meter, then one row for each entry of ChaoEntity.SKILL_NAMES showing its level,
 * progress bar, capped stat total and any trait XP bonus. The entity is looked up again on every
 * frame, so the panel follows live data and falls back to placeholders and zeros when the entity
 * is gone. Rendering records where the Crafting row's book icon was drawn, and the click handler
 * tests that spot to open the recipe book. Back returns to ChaoMenuScreen for the same id.
 */
package net.welvelor.client.gui;

import java.util.List;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoTraitSkillModifiers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ChaoSkillsScreen extends class_437 {
    private static final int PANEL_WIDTH = 260;
    private static final int ROW_HEIGHT = 32;
    private static final int BAR_HEIGHT = 8;
    private static final int HEADER_HEIGHT = 88;
    private static final int PADDING = 12;

    private static final int BG_COLOR = 0xC0101830;
    private static final int BORDER_COLOR = 0xFF2244AA;
    private static final int BAR_BG = 0xFF0A0A20;
    private static final int BAR_FILL = 0xFF2266FF;
    private static final int BAR_BORDER = 0xFF112244;
    private static final int NAME_COLOR = 0xFFFFFFFF;
    private static final int STAT_COLOR = 0xFFCCDDFF;
    private static final int LEVEL_COLOR = 0xFFAABBDD;
    private static final int TRAIT_BONUS_POS = 0xFF88FF88;
    private static final int TRAIT_BONUS_NEG = 0xFFFF8888;
    private static final int BOOK_ICON_SIZE = 12;

    /**
     * An id is stored rather than a reference. getChao resolves it each frame, so a Chao that
     * can't be found yields null instead of a stale object. Both screens opened from here receive
     * the same id.
     */
    private final int chaoEntityId;

    /** The Recipe Book icon's location, set while rendering so the click handler can hit-test against it. */
    private int bookIconX;
    private int bookIconY;

    public ChaoSkillsScreen(int chaoEntityId) {
        super(class_2561.method_43470("Skills"));
        this.chaoEntityId = chaoEntityId;
    }

    /**
     * Height grows with the skill count: the header, one 32-pixel row per skill, then bottom
     * padding. With six skills that is 88 + 6 * 32 + 12 = 292.
     */
    private int getPanelHeight() {
        return HEADER_HEIGHT + ChaoEntity.SKILL_NAMES.length * ROW_HEIGHT + PADDING;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Uses the same centering formula as render, so the Back button stays aligned with the
        // drawn panel. For example, a 400-wide screen gives panelX = (400 - 260) / 2 = 70.
        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;
        int btnWidth = 100;

        // Back sits 6 pixels below the panel's bottom edge, centered on it, and opens a new
        // ChaoMenuScreen for the same id. With no client it does nothing.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoMenuScreen(this.chaoEntityId));
            }
        }).method_46434(panelX + (PANEL_WIDTH - btnWidth) / 2, panelY + panelH + 6, btnWidth, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // No background; the panel draws its own.
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Name fallbacks: "???" when the entity can't be resolved, and "Chao" when it exists but
        // has no custom name to show.
        ChaoEntity chao = getChao();
        String chaoName = "???";
        if (chao != null && chao.method_16914() && chao.method_5797() != null) {
            chaoName = chao.method_5797().getString();
        } else if (chao != null) {
            chaoName = "Chao";
        }

        int panelH = getPanelHeight();
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelH) / 2;

        // Panel background and border
        ctx.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelH, BG_COLOR);
        drawBorder(ctx, panelX, panelY, PANEL_WIDTH, panelH, BORDER_COLOR);

        // Header: Chao name
        int nameW = this.field_22793.method_1727(chaoName);
        ctx.method_25303(this.field_22793, chaoName, panelX + (PANEL_WIDTH - nameW) / 2, panelY + 8, NAME_COLOR);

        // Header: mood and favorite labels
        if (chao != null) {
            String moodLine = "Mood: " + chao.getMoodDisplayName();
            int mw = this.field_22793.method_1727(moodLine);
            ctx.method_25303(this.field_22793, moodLine, panelX + (PANEL_WIDTH - mw) / 2, panelY + 22, LEVEL_COLOR);

            String favLine = "Favorite: " + chao.getFavoriteDisplayName();
            int fw = this.field_22793.method_1727(favLine);
            ctx.method_25303(this.field_22793, favLine, panelX + (PANEL_WIDTH - fw) / 2, panelY + 34, LEVEL_COLOR);

            // Header: friendship with the player
            int fwX = panelX + PADDING;
            // The friendship meter spans the panel width minus padding on both sides (260 - 24 =
            // 236 pixels) and sits below the mood and favorite lines.
            ChaoFriendshipMeter.render(ctx, this.field_22793, this.chaoEntityId, fwX, panelY + 46, PANEL_WIDTH - PADDING * 2, LEVEL_COLOR);
        }

        // Track tooltip to draw last, on top of everything.
        List<class_2561> bookTooltip = null;

        // Skill rows
        int rowY = panelY + HEADER_HEIGHT;
        for (int i = 0; i < ChaoEntity.SKILL_NAMES.length; i++) {
            String skillName = ChaoEntity.SKILL_NAMES[i];
            // Every per-skill value falls back to zero when the Chao is missing, so the rows still
            // draw as empty bars at level 0.
            int traitBonusPct = chao != null ? ChaoTraitSkillModifiers.getDisplayXpBonusPercent(chao.getTraitIds(), i) : 0;
            int level = chao != null ? chao.getSkillLevel(i) : 0;
            int statTotal = chao != null ? chao.getStatTotal(i) : 0;
            float expProgress = chao != null ? chao.getExpProgress(i) : 0f;
            boolean maxed = level >= ChaoEntity.MAX_LEVEL;

            // Name (with trait bonus appended if non-zero)
            int nameX = panelX + PADDING;
            ctx.method_25303(this.field_22793, skillName, nameX, rowY, NAME_COLOR);
            // Advances past the skill name so the bonus suffix follows it directly. A bonus of 15
            // shows " (+15%)" in the positive color, while -10 shows " (-10%)" in the negative
            // color, because negative numbers carry their own sign.
            nameX += this.field_22793.method_1727(skillName);
            if (traitBonusPct != 0) {
                String suf = " (" + (traitBonusPct > 0 ? "+" : "") + traitBonusPct + "%)";
                int sufC = traitBonusPct > 0 ? TRAIT_BONUS_POS : TRAIT_BONUS_NEG;
                ctx.method_25303(this.field_22793, suf, nameX, rowY, sufC);
            }

            // Stat total (right-aligned, 4-digit)
            String statStr = String.format("%04d", Math.min(statTotal, 9999));
            int statW = this.field_22793.method_1727(statStr);
            ctx.method_25303(this.field_22793, statStr, panelX + PANEL_WIDTH - PADDING - statW, rowY, STAT_COLOR);

            // Recipe Book entry on the Crafting row: a book icon just left of the 4-digit stat, same row.
            if (i == ChaoEntity.SKILL_INDEX_CRAFTING) {
                // The icon sits 4 pixels left of the stat text, so its x depends on that row's
                // stat width. These fields change only when the loop reaches the Crafting index.
                bookIconX = panelX + PANEL_WIDTH - PADDING - statW - 4 - BOOK_ICON_SIZE;
                bookIconY = rowY - 1;
                drawBookIcon(ctx, bookIconX, bookIconY);
                // Hover is tested here, but the tooltip is only collected so it can be drawn after
                // everything else.
                if (mouseX >= bookIconX && mouseX < bookIconX + BOOK_ICON_SIZE
                        && mouseY >= bookIconY && mouseY < bookIconY + BOOK_ICON_SIZE) {
                    bookTooltip = List.of(class_2561.method_43470("Recipe Book"));
                }
            }

            int barRow = rowY + 12;

            // Level label
            String lvlStr = "Lv." + level;
            ctx.method_25303(this.field_22793, lvlStr, panelX + PADDING, barRow, LEVEL_COLOR);

            // Progress bar
            int barX = panelX + PADDING + 30;
            // The bar starts 30 pixels right of the level label's x and fills the remaining width:
            // 260 - 24 - 30 = 206 pixels.
            int barW = PANEL_WIDTH - (PADDING * 2) - 30;
            // The border rectangle is one pixel larger on each side and is drawn before the
            // background, so only its rim stays visible.
            ctx.method_25294(barX - 1, barRow - 1, barX + barW + 1, barRow + BAR_HEIGHT + 1, BAR_BORDER);
            ctx.method_25294(barX, barRow, barX + barW, barRow + BAR_HEIGHT, BAR_BG);

            // A maxed skill shows a full bar whatever its progress value. Otherwise, for example,
            // 0.5 progress gives (int)(206 * 0.5) = 103 filled pixels, and a zero width skips the
            // draw.
            float fill = maxed ? 1.0f : expProgress;
            int fillW = (int)(barW * fill);
            if (fillW > 0) {
                ctx.method_25294(barX, barRow, barX + fillW, barRow + BAR_HEIGHT, BAR_FILL);
            }

            rowY += ROW_HEIGHT;
        }

        // Called after the panel so the Back button is drawn over it, and before the tooltip so
        // the tooltip ends up on top.
        super.method_25394(ctx, mouseX, mouseY, delta);

        if (bookTooltip != null) {
            ctx.method_51434(this.field_22793, bookTooltip, mouseX, mouseY);
        }
    }

    /**
     * The push and pop keep the translate and the 0.75 scale local to the book item, so later
     * draws in render are unaffected.
     */
    private void drawBookIcon(class_332 ctx, int x, int y) {
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x, y, 0.0f);
        ctx.method_51448().method_22905(0.75f, 0.75f, 1.0f);
        ctx.method_51427(new class_1799(class_1802.field_8529), 0, 0);
        ctx.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Left button only, tested against the icon position from the most recent render.
        if (button == 0 && mouseX >= bookIconX && mouseX < bookIconX + BOOK_ICON_SIZE
                && mouseY >= bookIconY && mouseY < bookIconY + BOOK_ICON_SIZE) {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoCraftingRecipeBookScreen(this.chaoEntityId));
            }
            // Consumes the click even when there is no client, so the inherited handler never sees
            // it.
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Draws four 2-pixel strips inside the given rectangle: top, bottom, left and right,
     * overlapping at the corners.
     */
    private void drawBorder(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 2, color);
        ctx.method_25294(x, y + h - 2, x + w, y + h, color);
        ctx.method_25294(x, y, x + 2, y + h, color);
        ctx.method_25294(x + w - 2, y, x + w, y + h, color);
    }

    private ChaoEntity getChao() {
        if (this.field_22787 == null || this.field_22787.field_1687 == null) return null;
        class_1297 entity = this.field_22787.field_1687.method_8469(this.chaoEntityId);
        return entity instanceof ChaoEntity chao ? chao : null;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
