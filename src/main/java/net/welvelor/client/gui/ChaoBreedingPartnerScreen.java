/*
 * Shows every candidate mate for one Chao as a scrollable list and sends the chosen one to the
 * server. The four candidate lists are parallel: entry i of each describes the same Chao, and an
 * empty reason marks that Chao as eligible. Each render rebuilds rowRects with the eligible rows
 * actually drawn, and the click handler hit-tests only those rects. The wheel handler moves scroll
 * without bounds, so render clamps it before choosing which rows to draw.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.client.ChaoSpriteCache;
import net.welvelor.entity.ChaoColor;
import net.welvelor.network.SelectBreedingPartnerPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Pick-a-mate list built from a server-sent candidate list. A vertical
 * list of every in-range Chao, not just the eligible ones - ineligible
 * rows are shown grayed out with the reason rather than hidden. Clicking
 * an eligible row sends {@link SelectBreedingPartnerPayload} and closes
 * the screen.
 */
@Environment(EnvType.CLIENT)
public class ChaoBreedingPartnerScreen extends class_437 {

	private static final int PANEL_PADDING = 14;
	private static final int HEADER_HEIGHT = 24;
	private static final int ROW_HEIGHT = 32;
	private static final int ROW_WIDTH = 220;
	private static final int VISIBLE_ROWS = 6;
	private static final int ROW_GAP = 14;
	private static final int CLOSE_ROW_HEIGHT = 20;
	private static final int PANEL_WIDTH = ROW_WIDTH + PANEL_PADDING * 2;
	/**
	 * Works out to 24 + 6*32 + 14 + 20 + 14 = 264 px, with PANEL_WIDTH = 220 + 28 = 248 px.
	 */
	private static final int PANEL_HEIGHT = HEADER_HEIGHT + (VISIBLE_ROWS * ROW_HEIGHT)
			+ ROW_GAP + CLOSE_ROW_HEIGHT + PANEL_PADDING;
	private static final int SPRITE_SIZE = 28;
	private static final int SPRITE_MARGIN = 3;

	private static final int INELIGIBLE_NAME_COLOR = 0xFF8A7A63;
	private static final int INELIGIBLE_REASON_COLOR = 0xFFA33D3D;

	/**
	 * The lists are kept as passed and must all have the same length, since each is read with
	 * get(dataIndex) for every drawn row.
	 */
	private final int recipientEntityId;
	private final List<Integer> candidateEntityIds;
	private final List<String> candidateNames;
	private final List<Integer> candidateColors;
	private final List<String> candidateIneligibleReasons;

	/**
	 * Index of the first candidate drawn at the top of the list.
	 */
	private int scroll;

	/**
	 * Clickable area of one eligible row in screen pixels; index is the position in the candidate
	 * lists, not the visible row.
	 */
	@Environment(EnvType.CLIENT)
	private record RowRect(int x, int y, int w, int h, int index) {}

	/**
	 * Cleared and refilled on every render, so clicks match the rows of the last drawn frame.
	 */
	private final List<RowRect> rowRects = new ArrayList<>();

	public ChaoBreedingPartnerScreen(int recipientEntityId, List<Integer> candidateEntityIds,
			List<String> candidateNames, List<Integer> candidateColors, List<String> candidateIneligibleReasons) {
		super(class_2561.method_43470("Choose a Mate"));
		this.recipientEntityId = recipientEntityId;
		this.candidateEntityIds = candidateEntityIds;
		this.candidateNames = candidateNames;
		this.candidateColors = candidateColors;
		this.candidateIneligibleReasons = candidateIneligibleReasons;
	}

	private int panelX() {
		return (this.field_22789 - PANEL_WIDTH) / 2;
	}

	private int panelY() {
		return (this.field_22790 - PANEL_HEIGHT) / 2;
	}

	private int listTop() {
		return panelY() + HEADER_HEIGHT;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		int panelX = panelX();
		// Places the button below all six row slots plus ROW_GAP, so it does not move with the
		// number of candidates. Its x of panelX + 124 - 60 centers the 120 px button in the panel.
		int closeY = listTop() + (VISIBLE_ROWS * ROW_HEIGHT) + ROW_GAP;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(null);
			}
		}).method_46434(panelX + PANEL_WIDTH / 2 - 60, closeY, 120, CLOSE_ROW_HEIGHT).method_46431());
	}

	// Left empty: the page itself is drawn in method_25394.
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int panelX = panelX();
		int panelY = panelY();
		ChaoPageStyle.drawPage(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);
		ChaoPageStyle.drawCenteredTitle(context, this.field_22793, "Choose a Mate", panelX, PANEL_WIDTH,
				panelY + 8);

		int listTop = listTop();
		rowRects.clear();
		if (candidateEntityIds.isEmpty()) {
			context.method_51433(this.field_22793, "No nearby Chao available.",
					panelX + PANEL_PADDING, listTop + 4, ChaoPageStyle.PLACEHOLDER_COLOR, false);
		} else {
			// Clamped here because the wheel handler changes scroll without checking the range.
			scroll = ChaoPageStyle.clampScroll(scroll, candidateEntityIds.size(), VISIBLE_ROWS);
			int rowX = panelX + PANEL_PADDING;
			int textX = rowX + SPRITE_SIZE + SPRITE_MARGIN * 2;
			// Exclusive end index. For example, 8 candidates with scroll 2 gives min(8, 8) = 8, so
			// rows 2 to 7 are drawn.
			int shown = Math.min(candidateEntityIds.size(), scroll + VISIBLE_ROWS);
			for (int dataIndex = scroll; dataIndex < shown; dataIndex++) {
				int rowY = listTop + (dataIndex - scroll) * ROW_HEIGHT;
				String reason = candidateIneligibleReasons.get(dataIndex);
				boolean eligible = reason.isEmpty();

				// Only eligible rows highlight. The last 2 px of each 32 px slot are left out,
				// which leaves a gap between rows.
				boolean hovered = eligible
						&& mouseX >= rowX && mouseX < rowX + ROW_WIDTH
						&& mouseY >= rowY && mouseY < rowY + ROW_HEIGHT - 2;
				context.method_25294(rowX, rowY, rowX + ROW_WIDTH, rowY + ROW_HEIGHT - 2,
						hovered ? ChaoPageStyle.ROW_HOVER_COLOR : ChaoPageStyle.ROW_COLOR);

				drawIcon(context, rowX + SPRITE_MARGIN, rowY + 1, candidateColors.get(dataIndex));
				// The name is cut to 220 - 34 - 8 = 178 px, because textX sits 28 + 3*2 = 34 px
				// right of the row.
				String name = this.field_22793.method_27523(candidateNames.get(dataIndex),
						ROW_WIDTH - (textX - rowX) - 8);
				if (eligible) {
					// An eligible row has a single line, set (30 / 2) - 4 = 11 px down to sit
					// about mid-row.
					context.method_51433(this.field_22793, name, textX,
							rowY + (ROW_HEIGHT - 2) / 2 - 4, ChaoPageStyle.BODY_COLOR, false);
					// Only eligible rows are registered, so clicks on grayed rows fall through to
					// the superclass.
					rowRects.add(new RowRect(rowX, rowY, ROW_WIDTH, ROW_HEIGHT - 2, dataIndex));
				} else {
					// A grayed row uses two lines: the name 4 px down and the reason 15 px down.
					context.method_51433(this.field_22793, name, textX, rowY + 4,
							INELIGIBLE_NAME_COLOR, false);
					context.method_51433(this.field_22793, reason, textX, rowY + ROW_HEIGHT / 2 - 1,
							INELIGIBLE_REASON_COLOR, false);
				}
			}
			ChaoPageStyle.drawScrollbar(context, panelX + PANEL_WIDTH - PANEL_PADDING + 4, listTop,
					VISIBLE_ROWS * ROW_HEIGHT, candidateEntityIds.size(), VISIBLE_ROWS, scroll);
		}

		// Called after the page is drawn so the Close button appears on top of it.
		super.method_25394(context, mouseX, mouseY, delta);
	}

	private void drawIcon(class_332 context, int x, int y, int colorId) {
		// If no sprite comes back, a flat square in the color's swatch is drawn in its place.
		class_2960 sprite = ChaoSpriteCache.getOrCreate(context, colorId, SPRITE_SIZE);
		if (sprite != null) {
			context.method_25290(sprite, x, y, 0.0f, 0.0f, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE);
			return;
		}
		int swatchColor = ChaoColor.fromId(colorId).getSwatchColor();
		context.method_25294(x, y, x + SPRITE_SIZE, y + SPRITE_SIZE, swatchColor);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Only button 0 picks a row. The first rect containing the point wins, and the screen
		// closes right after sending.
		if (button == 0) {
			for (RowRect rect : rowRects) {
				if (mouseX >= rect.x() && mouseX < rect.x() + rect.w()
						&& mouseY >= rect.y() && mouseY < rect.y() + rect.h()) {
					ClientPlayNetworking.send(new SelectBreedingPartnerPayload(
							recipientEntityId, candidateEntityIds.get(rect.index())));
					if (this.field_22787 != null) {
						this.field_22787.method_1507(null);
					}
					return true;
				}
			}
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Moves one row per wheel event whatever its size. A positive vertical amount scrolls back
		// toward the top.
		scroll -= (int) Math.signum(verticalAmount);
		return true;
	}

	public boolean method_25421() {
		return false;
	}
}
