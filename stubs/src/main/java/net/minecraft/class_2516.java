// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtShort (intermediary class_2516).
package net.minecraft;

public final class class_2516 extends class_2514 {
    private final short value;

    private class_2516(short value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2516 method_23254(short value) {
        // Always a new object here; Minecraft reuses cached instances for small values.
        return new class_2516(value);
    }

    @Override
    public byte method_10711() {
        return field_33252;
    }

    @Override
    public class_2516 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
