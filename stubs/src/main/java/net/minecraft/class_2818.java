// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.WorldChunk (intermediary class_2818): a loaded chunk of a
// world, with its block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 extends class_2791 {
    private final class_1937 world;
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, world);
        this.world = world;
    }

    /** isEmpty */
    public boolean method_12223() {
        return hasNoBlocks();
    }

    /** getBlockEntities */
    public java.util.Map<class_2338, class_2586> method_12214() {
        return java.util.Collections.unmodifiableMap(blockEntities);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }
}
