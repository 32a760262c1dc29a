// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.RotationAxis (intermediary class_7833).
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Only the three positive axes exist here, while the game's interface also has negative ones.
 */
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad); // POSITIVE_X
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad); // POSITIVE_Y
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad); // POSITIVE_Z

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) {
        return rotation(deg * ((float) Math.PI / 180F));
    }
}
