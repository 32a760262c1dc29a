/*
 * Sizes and draws the container screen for a ChaoInventoryScreenHandler: the constructor grows the
 * page by one 18-pixel row per nine handler slots, and each frame the background pass paints a
 * flat bordered page with a shaded square behind every slot of the handler.
 */
package net.welvelor.client.gui;

import net.welvelor.screen.ChaoInventoryScreenHandler;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * A Chao's inventory: its slots (two, plus one for every five Power levels) in rows of nine above the
 * player's inventory, drawn as a plain page in the mod's colours.
 */
@Environment(EnvType.CLIENT)
public class ChaoInventoryScreen extends class_465<ChaoInventoryScreenHandler> {

	private static final int SLOT_SIZE = 18;
	/**
	 * ARGB with alpha 0x40, so the slot squares darken the page without hiding it.
	 */
	private static final int SLOT_COLOR = 0x40000000;

	public ChaoInventoryScreen(ChaoInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		// Rounds up to whole rows of nine: 7 slots give (7+8)/9 = 1 row, 10 slots give 2.
		int rows = (handler.getSlotCount() + 8) / 9;
		// Page height is a fixed 114 plus the rows; one row gives 114 + 18 = 132.
		this.field_2779 = 114 + rows * SLOT_SIZE;
		// Keeps the player-inventory label 94 pixels above the page bottom, at 38 for one row.
		this.field_25270 = this.field_2779 - 94;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		this.method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int x = this.field_2776;
		int y = this.field_2800;
		context.method_25294(x, y, x + this.field_2792, y + this.field_2779, ChaoPageStyle.PAGE_COLOR);
		context.method_25294(x, y, x + this.field_2792, y + 1, ChaoPageStyle.PAGE_BORDER);
		context.method_25294(x, y + this.field_2779 - 1, x + this.field_2792, y + this.field_2779, ChaoPageStyle.PAGE_BORDER);
		context.method_25294(x, y, x + 1, y + this.field_2779, ChaoPageStyle.PAGE_BORDER);
		context.method_25294(x + this.field_2792 - 1, y, x + this.field_2792, y + this.field_2779, ChaoPageStyle.PAGE_BORDER);
		for (class_1735 slot : this.field_2797.field_7761) {
			// Starts the 18-pixel square one pixel above and left of the slot's position so it
			// surrounds the slot.
			int sx = x + slot.field_7873 - 1;
			int sy = y + slot.field_7872 - 1;
			context.method_25294(sx, sy, sx + SLOT_SIZE, sy + SLOT_SIZE, SLOT_COLOR);
		}
	}
}
