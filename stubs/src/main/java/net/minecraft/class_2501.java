// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtLongArray (intermediary class_2501).
package net.minecraft;

import java.util.Arrays;

/**
 * Unlike Minecraft's, not a list of long elements; it only wraps the array.
 */
public final class class_2501 implements class_2520 {
    private final long[] value;

    public class_2501(long[] value) {
        this.value = value;
    }

    /** getLongArray */
    public long[] method_10615() {
        return value;
    }

    @Override
    public byte method_10711() {
        return field_33262;
    }

    @Override
    public class_2501 method_10707() {
        return new class_2501(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2501 other && Arrays.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
