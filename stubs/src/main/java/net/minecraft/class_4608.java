// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.OverlayTexture (intermediary class_4608).
package net.minecraft;

public final class class_4608 {
    /** DEFAULT_UV */
    public static final int field_21444 = packUv(0, 10);

    private class_4608() {
    }

    private static int packUv(int u, int v) {
        return u | v << 16;
    }

    /** getUv(whiteOverlay, hurt) */
    public static int method_23624(float whiteOverlayProgress, boolean hurt) {
        return packUv((int) (whiteOverlayProgress * 15.0F), hurt ? 3 : 10);
    }
}
