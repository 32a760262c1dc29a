// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtByteArray (intermediary class_2479).
package net.minecraft;

import java.util.Arrays;

/**
 * Unlike Minecraft's, not a list of byte elements; it only wraps the array.
 */
public final class class_2479 implements class_2520 {
    private final byte[] value;

    public class_2479(byte[] value) {
        this.value = value;
    }

    /** getByteArray */
    public byte[] method_10521() {
        return value;
    }

    @Override
    public byte method_10711() {
        return field_33257;
    }

    @Override
    public class_2479 method_10707() {
        return new class_2479(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2479 other && Arrays.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
