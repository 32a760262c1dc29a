// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtByte (intermediary class_2481).
package net.minecraft;

public final class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2481 method_23234(byte value) {
        // Builds a new object on each call, where Minecraft returns one cached instance per byte
        // value.
        return new class_2481(value);
    }

    @Override
    public byte method_10711() {
        return field_33251;
    }

    @Override
    public class_2481 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
