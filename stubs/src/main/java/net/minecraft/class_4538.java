// Stand-in for Minecraft 1.21.1 net.minecraft.world.WorldView (intermediary class_4538).
package net.minecraft;

public interface class_4538 extends class_1920 {
    /** getRegistryManager */
    class_5455 method_30349();

    /** isClient */
    boolean method_8608();

    /** getDimension */
    class_2874 method_8597();

    /** isChunkLoaded(pos) */
    boolean method_22340(class_2338 pos);

    /** getTopPosition(heightmap, pos): the block above the highest one that blocks motion */
    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        // Scans blocks downward instead of reading a stored heightmap; types other than the one
        // tested count every non-air block.
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
            class_2680 s = method_8320(p);
            if (!s.method_26215() && (heightmap != class_2902.class_2903.field_13197 || s.method_26212(this, p) || s.method_27852(class_2246.field_10382))) {
                return p.method_10084();
            }
        }
        return new class_2338(pos.method_10263(), method_31607(), pos.method_10260());
    }

    /** createCommandRegistryWrapper(registryKey) */
    <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registryRef);

    @Override
    default int method_31605() {
        return method_8597().comp_652();
    }

    @Override
    default int method_31607() {
        return method_8597().comp_651();
    }
}
