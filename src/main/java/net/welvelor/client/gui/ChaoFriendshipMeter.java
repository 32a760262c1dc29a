/*
 * Draws one Chao's friendship readout from a single bond-cache snapshot: a points line, a bordered
 * fill bar, and an optional tie note. Each part advances y, and the returned y lets callers stack
 * further content below the meter.
 */
package net.welvelor.client.gui;

import net.welvelor.client.ClientChaoBondCache;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Small horizontal bar showing the viewer's friendship from
 * {@link net.welvelor.client.ClientChaoBondCache#getOrDefault}.
 */
@Environment(EnvType.CLIENT)
public final class ChaoFriendshipMeter {

    private static final int BAR_HEIGHT = 8;
    private static final int BAR_BG = 0xFF0A0A20;
    private static final int BAR_FILL = 0xFFFF6699;
    private static final int BAR_BORDER = 0xFF442233;
    private static final int TIED_COLOR = 0xFF88FFAA;

    /** Friendship points that fill the bar completely. */
    public static final int FRIENDSHIP_POINTS_FOR_FULL_BAR = 500;

    private ChaoFriendshipMeter() {}

    /**
     * @return new Y coordinate below the meter
     */
    public static int render(
            class_332 context,
            class_327 textRenderer,
            int chaoEntityId,
            int x,
            int y,
            int barWidth,
            int textColor) {
        ClientChaoBondCache.Snapshot s = ClientChaoBondCache.getOrDefault(chaoEntityId);
        // Float division clamped to 1, so 250 pts gives 0.5 and 750 pts still gives a full bar.
        float fill = Math.min(1f, (float) s.viewerBond() / FRIENDSHIP_POINTS_FOR_FULL_BAR);

        String line = "Your friendship: " + s.viewerBond() + " pts";
        context.method_25303(textRenderer, line, x, y, textColor);
        y += 10;

        // Requested widths under 40 are raised to 40.
        int bw = Math.max(40, barWidth);
        // The border is drawn first, one pixel larger on each side, so the background drawn over
        // it leaves a one-pixel outline.
        context.method_25294(x - 1, y - 1, x + bw + 1, y + BAR_HEIGHT + 1, BAR_BORDER);
        context.method_25294(x, y, x + bw, y + BAR_HEIGHT, BAR_BG);
        // Truncates, e.g. bw 100 at fill 0.5 gives 50 px.
        int fillW = (int) (bw * fill);
        if (fillW > 0) {
            context.method_25294(x, y, x + fillW, y + BAR_HEIGHT, BAR_FILL);
        }
        y += BAR_HEIGHT + 4;

        if (s.tiedForFavorite()) {
            context.method_25303(textRenderer, "(tied for favorite)", x, y, TIED_COLOR);
            y += 10;
        }
        return y;
    }
}
