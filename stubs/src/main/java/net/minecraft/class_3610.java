// Stand-in for Minecraft 1.21.1 net.minecraft.fluid.FluidState (intermediary class_3610): water or nothing.
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610(false);
    static final class_3610 WATER = new class_3610(true);
    private final boolean water;

    private class_3610(boolean water) {
        this.water = water;
    }

    /** isEmpty */
    public boolean method_15769() {
        return !water;
    }
}
