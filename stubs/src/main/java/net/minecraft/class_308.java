// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.DiffuseLighting (intermediary class_308): no-op.
package net.minecraft;

public final class class_308 {
    private class_308() {
    }

    /** enableGuiDepthLighting */
    public static void method_24211() {
    }
}
