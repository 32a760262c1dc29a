package net.welvelor.util;

import net.welvelor.registry.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Places a Chao egg near a position, searching outward in rings for suitable ground.
 */
public final class ChaoEggPlacement {

    public static final int MIN_HATCH_Y = 58;
    public static final int MAX_HATCH_Y = 72;
    private static final int MAX_SEARCH_RADIUS = 8;

    private ChaoEggPlacement() {
    }

    /**
     * @param world   server world
     * @param origin  position to search around
     * @return the block position where the egg was placed
     */
    public static class_2338 placeEggNear(class_3218 world, class_2338 origin) {
        return placeEggNear(world, origin, ModBlocks.CHAO_EGG);
    }

    /**
     * Places the given block using the same ring search around {@code origin}, at a Y clamped to the
     * hatch range, on sand or grass.
     */
    public static class_2338 placeEggNear(class_3218 world, class_2338 origin, class_2248 eggBlock) {
        // Clamps the height to the hatch range: origin Y 40 becomes 58 and Y 100 becomes 72.
        int y = Math.max(MIN_HATCH_Y, Math.min(MAX_HATCH_Y, origin.method_10264()));
        // Starts at radius 1, so the origin column itself is never tried here.
        for (int radius = 1; radius <= MAX_SEARCH_RADIUS; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Keeps only the ring's border cells. Radius 2 gives 16 cells, and 8 rings
                    // cover up to 288 cells.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    class_2338 candidate = new class_2338(origin.method_10263() + dx, y, origin.method_10260() + dz);
                    if (isValidGround(world, candidate)) {
                        world.method_8501(candidate, eggBlock.method_9564());
                        return candidate;
                    }
                }
            }
        }
        // Fallback: place adjacent at supported Y anyway.
        class_2338 fallback = new class_2338(origin.method_10263() + 1, y, origin.method_10260() + 1);
        world.method_8501(fallback, eggBlock.method_9564());
        return fallback;
    }

    private static boolean isValidGround(class_3218 world, class_2338 pos) {
        // The spot itself must pass method_26215, and the block below must be one of the two
        // accepted blocks.
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        return belowState.method_27852(class_2246.field_10102) || belowState.method_27852(class_2246.field_10219);
    }

    /**
     * Places an egg on the nearest air block above solid ground at {@code origin}'s height, falling
     * back to {@code origin} itself.
     */
    public static class_2338 placeEggAnywhereNear(class_3218 world, class_2338 origin, class_2248 eggBlock) {
        // Radius 0 tests the origin itself first, and the search stays at the origin's own Y with
        // no clamping.
        for (int radius = 0; radius <= MAX_SEARCH_RADIUS; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    class_2338 candidate = origin.method_10069(dx, 0, dz);
                    if (isValidGenericGround(world, candidate)) {
                        world.method_8501(candidate, eggBlock.method_9564());
                        return candidate;
                    }
                }
            }
        }
        class_2338 fallback = origin.method_10062();
        world.method_8501(fallback, eggBlock.method_9564());
        return fallback;
    }

    private static boolean isValidGenericGround(class_3218 world, class_2338 pos) {
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }
        class_2338 below = pos.method_10074();
        // Any block below that passes method_26212 is accepted, regardless of its type.
        return world.method_8320(below).method_26212(world, below);
    }
}
