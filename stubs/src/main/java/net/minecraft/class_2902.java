// Stand-in for Minecraft 1.21.1 net.minecraft.world.Heightmap (intermediary class_2902).
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    /** Heightmap.Type */
    public enum class_2903 {
        field_13194, // WORLD_SURFACE_WG
        field_13202, // WORLD_SURFACE
        field_13195, // OCEAN_FLOOR_WG
        field_13200, // OCEAN_FLOOR
        field_13197, // MOTION_BLOCKING
        field_13203  // MOTION_BLOCKING_NO_LEAVES
    }
}
