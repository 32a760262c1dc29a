// Stand-in for Minecraft 1.21.1 net.minecraft.world.PersistentState (intermediary class_18): saved world data.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt(nbt, registries) */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** markDirty */
    public void method_80() {
        method_78(true);
    }

    /** setDirty */
    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    /** isDirty */
    public boolean method_79() {
        return dirty;
    }

    /** PersistentState.Type: how to make and read one */
    public record class_8645<T extends class_18>(Supplier<T> comp_1914,
            BiFunction<class_2487, class_7225.class_7874, T> comp_1915, class_4284 comp_1916) {
    }
}
