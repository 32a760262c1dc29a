// Stand-in for Minecraft 1.21.1 net.minecraft.client.texture.NativeImage (intermediary class_1011): an image of a size.
package net.minecraft;

/**
 * Pixel methods are empty here; Minecraft's read and flip real pixels.
 */
public class class_1011 {
    private final int width;
    private final int height;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
    }

    /** loadFromTextureImage (no GPU: nothing to read) */
    public void method_4327(int level, boolean removeAlpha) {
    }

    /** mirrorVertically */
    public void method_4319() {
    }

}
