// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Position (intermediary class_2374).
package net.minecraft;

public interface class_2374 {
    /** getX */
    double method_10216();

    /** getY */
    double method_10214();

    /** getZ */
    double method_10215();
}
