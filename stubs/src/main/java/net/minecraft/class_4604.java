// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.Frustum (intermediary class_4604): everything is in view.
package net.minecraft;

public class class_4604 {
    /** isVisible(box) */
    public boolean method_23093(class_238 box) {
        // Minecraft tests the box against the view; this stub never culls.
        return true;
    }
}
