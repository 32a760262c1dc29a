// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtFloat (intermediary class_2494).
package net.minecraft;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    /** of(value) */
    public static class_2494 method_23244(float value) {
        // Always a new object here, where Minecraft hands back a shared instance for 0.0F.
        return new class_2494(value);
    }

    @Override
    public byte method_10711() {
        return field_33255;
    }

    @Override
    public class_2494 method_10707() {
        return this;
    }

    @Override
    public Number method_10702() {
        return value;
    }
}
