/*
 * Supplies the fixed help text for the Building skill page: the constructor forwards the Chao
 * entity id and title to ChaoHowToDetailScreen, and buildContent adds three sections in reading
 * order.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How-to sub-screen for the Building skill - choosing a layout, placing
 * the anchor, and what the Chao does while building.
 */
@Environment(EnvType.CLIENT)
public class ChaoBuildingHowToScreen extends ChaoHowToDetailScreen {

	public ChaoBuildingHowToScreen(int chaoEntityId) {
		super(chaoEntityId, "Building How-To");
	}

	@Override
	protected void buildContent() {
		addHeader("Choosing a Layout");
		// The folder path and file types are written out literally; if the schema folder or
		// accepted formats change, this string must be edited to match.
		addBody("Open a sitting Chao's menu and click Build to see the list "
				+ "of layouts. These come from .json or .schem files placed in "
				+ "config/welvelor/build_schemas/ - drop a new one in "
				+ "there to add it to the list.");
		addGap();

		addHeader("Placing the Anchor");
		addBody("The Chao starts following you automatically. Left-click to "
				+ "rotate the ghost preview in 90-degree steps, then right-click "
				+ "a block within reach to confirm the spot. You've got about a "
				+ "minute to do this before it's cancelled.");
		addGap();

		addHeader("The Chao Builds It");
		addBody("No materials needed - it clears the whole footprint first "
				+ "(dropping any loot to you), then places every block itself for"
				+ " free. Nothing can hurt it while it works.");
		// The last section is split across two addBody calls and has no gap after it, since it
		// ends the page.
		addBody("It gives up if you wander far away or the build drags on too "
				+ "long, but for anything reasonably sized it'll finish on its "
				+ "own: particles, a level-up sound, and a message that it's done.");
	}
}
