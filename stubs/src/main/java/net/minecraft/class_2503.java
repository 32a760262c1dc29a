// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtLong (intermediary class_2503).
package net.minecraft;

public final class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2503 method_23251(long value) {
        // Always a new object here, where Minecraft reuses cached instances for small values.
        return new class_2503(value);
    }

    @Override
    public byte method_10711() {
        return field_33254;
    }

    @Override
    public class_2503 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
