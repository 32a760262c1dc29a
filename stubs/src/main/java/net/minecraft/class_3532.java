// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** clamp(float) */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp(int) */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp(double) */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** floor */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    /** floor(float) */
    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    /** atan2 */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    /** sin */
    public static float method_15374(float value) {
        // Here and in cos the exact value is computed. The game reads a lookup table instead, so
        // results can differ slightly.
        return (float) Math.sin(value);
    }

    /** cos */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    /** sqrt */
    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

}
