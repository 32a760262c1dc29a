package net.welvelor.client.gui;

import net.welvelor.network.BuildHintPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5481;

/**
 * Small centered on-screen hint drawn during a Chao build. Client-only
 * static state set via {@link #setHint(int, String)}; mode 0 hides it.
 */
@Environment(EnvType.CLIENT)
public final class ChaoBuildHud {

	// 0 = hidden, 2 = building; any other mode is drawn in the setup color.
	private static int mode = BuildHintPayload.MODE_CLEAR;
	/**
	 * Never null: setHint stores an empty string in place of null.
	 */
	private static String message = "";

	private ChaoBuildHud() {}

	public static void setHint(int m, String msg) {
		mode = m;
		message = msg != null ? msg : "";
	}

	/** Draws the hint text if a build is in a visible phase. */
	public static void render(class_332 context) {
		// Either condition hides the hint, so clearing the text alone is enough.
		if (mode == BuildHintPayload.MODE_CLEAR || message.isEmpty()) {
			return;
		}
		class_310 client = class_310.method_1551();
		// Nothing is drawn before a player exists.
		if (client.field_1724 == null) {
			return;
		}
		int width = client.method_22683().method_4486();
		int x = width / 2;
		// The first line sits 55 px above the bottom of the scaled window.
		int y = client.method_22683().method_4502() - 55;
		// Green while building, yellow otherwise.
		int color = mode == BuildHintPayload.MODE_BUILDING ? 0xFFAAFFAA : 0xFFFFFF55;
		// Wraps with a 20 px margin on each side; each line is centred on its own and drawn 12 px
		// below the previous one.
		for (class_5481 line : client.field_1772.method_1728(class_2561.method_43470(message), width - 40)) {
			int w = client.field_1772.method_30880(line);
			context.method_35720(client.field_1772, line, x - w / 2, y, color);
			y += 12;
		}
	}
}
