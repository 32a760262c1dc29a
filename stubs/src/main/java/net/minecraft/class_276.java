// Stand-in for Minecraft 1.21.1 net.minecraft.client.gl.Framebuffer (intermediary class_276): no GPU here, no-ops.
package net.minecraft;

public abstract class class_276 {
    /** setClearColor */
    public void method_1236(float r, float g, float b, float a) {
    }

    /** clear */
    public void method_1230(boolean getError) {
    }

    /** beginWrite */
    public void method_1235(boolean setViewport) {
    }

    /** endWrite */
    public void method_1240() {
    }

    /** getColorAttachment */
    public int method_30277() {
        return 0;
    }

    /** delete */
    public void method_1238() {
    }
}
