// Stand-in for Minecraft 1.21.1 net.minecraft.world.ChunkRegion (intermediary class_3233): the world as a chunk being
// generated sees it.
package net.minecraft;

public class class_3233 {
    private final class_3218 world;
    private final class_2791 center;

    public class_3233(class_3218 world, class_2791 center) {
        this.world = world;
        this.center = center;
    }

    /** getSeed */
    public long method_8412() {
        return world.method_8412();
    }
}
