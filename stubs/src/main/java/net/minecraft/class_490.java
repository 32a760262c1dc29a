// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screen.ingame.InventoryScreen (intermediary class_490).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_490 {
    private class_490() {
    }

    /** drawEntity(context, x, y, size, translation, rotation, overrideCamera, entity): draws nothing */
    public static void method_48472(class_332 context, float x, float y, float size, Vector3f translation,
                                    Quaternionf rotation, Quaternionf overrideCameraAngle, class_1309 entity) {
    }
}
