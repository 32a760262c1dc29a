// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIntArray (intermediary class_2495).
package net.minecraft;

import java.util.Arrays;

/**
 * Unlike Minecraft's, not a list of int elements; it only wraps the array.
 */
public final class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    /** getIntArray */
    public int[] method_10588() {
        return value;
    }

    @Override
    public byte method_10711() {
        return field_33261;
    }

    @Override
    public class_2495 method_10707() {
        return new class_2495(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 other && Arrays.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
