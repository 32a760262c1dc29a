// Stand-in for Minecraft 1.21.1 net.minecraft.world.HeightLimitView (intermediary class_5539).
package net.minecraft;

public interface class_5539 {
    /** getHeight */
    int method_31605();

    /** getBottomY */
    int method_31607();

    /** getTopY */
    default int method_31600() {
        return method_31607() + method_31605();
    }

    /** isOutOfHeightLimit(y) */
    default boolean method_31601(int y) {
        return y < method_31607() || y >= method_31600();
    }
}
