// Stand-in for LWJGL's org.lwjgl.glfw.GLFW (the window's mouse): reads the button state of the stand-in window.
package org.lwjgl.glfw;

import net.minecraft.class_310;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0;

    private GLFW() {
    }

    /**
     * Ignores the window handle, which real GLFW uses to choose the window it reads.
     */
    public static int glfwGetMouseButton(long window, int button) {
        return class_310.method_1551().method_22683().isMouseButtonPressed(button) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
