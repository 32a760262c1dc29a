// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtInt (intermediary class_2497).
package net.minecraft;

public final class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2497 method_23247(int value) {
        // Always a new object here, where Minecraft reuses cached instances for small values.
        return new class_2497(value);
    }

    @Override
    public byte method_10711() {
        return field_33253;
    }

    @Override
    public class_2497 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
