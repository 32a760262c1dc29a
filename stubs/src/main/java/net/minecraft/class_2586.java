// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.BlockEntity (intermediary class_2586).
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867; // pos
    private class_2680 cachedState;
    protected class_1937 field_11863; // world
    private boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** markDirty */
    public void method_5431() {
        // Only sets a flag here; Minecraft also marks the chunk dirty and updates comparators.
        dirty = true;
    }

    /** readNbt(nbt, registries) */
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** writeNbt(nbt, registries) */
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

}
