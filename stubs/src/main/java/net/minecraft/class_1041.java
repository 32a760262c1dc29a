// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.Window (intermediary class_1041): the window's size and the
// state of the mouse buttons and keys (the device GLFW reads).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    private int scaledWidth = 427;
    private int scaledHeight = 240;
    private final Set<Integer> pressedButtons = new HashSet<>();
    private final Set<Integer> pressedKeys = new HashSet<>();

    /** getScaledWidth */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int method_4502() {
        return scaledHeight;
    }

    /** getHandle */
    public long method_4490() {
        return 1L;
    }

    /** Sets whether a mouse button is held. */
    public void setMouseButton(int button, boolean pressed) {
        if (pressed) pressedButtons.add(button); else pressedButtons.remove(button);
    }

    /** Whether a mouse button is held. */
    public boolean isMouseButtonPressed(int button) {
        return pressedButtons.contains(button);
    }

    /** Sets whether a key is held. */
    public void setKey(int key, boolean pressed) {
        if (pressed) pressedKeys.add(key); else pressedKeys.remove(key);
    }

    /** Whether a key is held. */
    public boolean isKeyPressed(int key) {
        return pressedKeys.contains(key);
    }
}
