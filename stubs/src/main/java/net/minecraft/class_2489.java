// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtDouble (intermediary class_2489).
package net.minecraft;

public final class class_2489 extends class_2514 {
    private final double value;

    private class_2489(double value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2489 method_23241(double value) {
        // Always a new object here, where Minecraft hands back a shared instance for 0.0.
        return new class_2489(value);
    }

    @Override
    public byte method_10711() {
        return field_33256;
    }

    @Override
    public class_2489 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
