/*
 * Runs at the end of each server world tick and, when the counter from method_8510 is a multiple
 * of CHECK_INTERVAL, sweeps around every player for ChaoEggBlock blocks. Inside the Chao Garden it
 * scans a chunk square over the hatch height band and arms eggs for hatching; in any other world
 * it scans a small box and hands each egg to ChaoEggBlock.warnIfWrongDimension. The
 * HATCH_SCHEDULED block property is the shared state that stops an egg from being armed twice
 * across sweeps.
 */
package net.welvelor.mixin;

import net.welvelor.block.ChaoEggBlock;
import net.welvelor.util.ChaoEggPlacement;
import net.welvelor.util.ChaoGardenPortalHelper;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Checks for ChaoEggs near each player every second.
 * In the Chaos Garden, eggs within range of a player get a hatch tick scheduled;
 * in other dimensions, players are warned about eggs placed there.
 */
@Mixin(class_3218.class)
public class ChaoEggProximityMixin {

    /**
     * Sweeps run only when the counter is divisible by this, e.g. at 0, 20, 40.
     */
    private static final int CHECK_INTERVAL = 20;
    /**
     * Squared so it compares directly with the squared distance at the range check: 48 × 48 =
     * 2304.
     */
    private static final double PLAYER_RANGE_SQ = 48 * 48;
    /**
     * Half-size of the box scanned around each player for eggs outside the Chaos Garden.
     */
    private static final int WRONG_DIMENSION_SCAN_RADIUS = 8;
    /**
     * Vertical half-height, giving 9 layers; the box is 17 × 9 × 17 = 2601 positions per player.
     */
    private static final int WRONG_DIMENSION_SCAN_HEIGHT = 4;

    @Inject(at = @At("TAIL"), method = "tick")
    private void scheduleChaoEggHatchWhenPlayerNearby(CallbackInfo ci) {
        class_3218 world = (class_3218) (Object) this;
        if (world.method_8510() % CHECK_INTERVAL != 0) return;

        // The early return keeps each sweep to exactly one of the two modes.
        if (ChaoGardenPortalHelper.isChaoGarden(world)) {
            world.method_18456().forEach(p -> scheduleHatchableEggsNear(world, p));
            return;
        }

        world.method_18456().forEach(p -> warnStrandedEggsNear(world, p));
    }

    private void scheduleHatchableEggsNear(class_3218 world, class_3222 player) {
        class_1923 centerChunk = player.method_31476();
        class_2338 playerPos = player.method_24515();

        // Visits the 5 × 5 chunks centred on the player's chunk, 25 chunks or 80 × 80 blocks in
        // all.
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                class_1923 cp = new class_1923(centerChunk.field_9181 + cx, centerChunk.field_9180 + cz);
                class_2818 chunk = world.method_8497(cp.field_9181, cp.field_9180);
                // Skips chunks that are null or report empty, so no block reads are made there.
                if (chunk == null || chunk.method_12223()) continue;

                // Scan only the surface layer (y 58-72) within this chunk
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        int worldX = cp.method_8326() + x;
                        int worldZ = cp.method_8328() + z;

                        for (int y = ChaoEggPlacement.MIN_HATCH_Y; y <= ChaoEggPlacement.MAX_HATCH_Y; y++) {
                            class_2338 eggPos = new class_2338(worldX, y, worldZ);
                            class_2680 state = world.method_8320(eggPos);

                            // Eggs already flagged are passed over, so each egg is armed once no
                            // matter how many sweeps or players reach it.
                            if (state.method_26204() instanceof ChaoEggBlock
                                    && !state.method_11654(ChaoEggBlock.HATCH_SCHEDULED)) {
                                // An out-of-range egg does not stop the column; the loop keeps
                                // looking higher for a nearer egg.
                                if (playerPos.method_10262(eggPos) > PLAYER_RANGE_SQ) continue;

                                // Schedule hatching
                                world.method_8501(eggPos,
                                        state.method_11657(ChaoEggBlock.HATCH_SCHEDULED, true));
                                // The flag is written before the tick is queued so the next sweep
                                // already sees it; the delay is 20 × 60 = 1200 ticks.
                                world.method_39279(eggPos, state.method_26204(), 20 * 60);
                                break; // Only schedule one egg per column per check
                            }
                        }
                    }
                }
            }
        }
    }

    private void warnStrandedEggsNear(class_3218 world, class_3222 player) {
        class_2338 center = player.method_24515();
        // One mutable position is reused for all 2601 reads, so warnIfWrongDimension gets a
        // position that moves on the next step and must not keep it.
        class_2338.class_2339 cursor = new class_2338.class_2339();

        for (int dx = -WRONG_DIMENSION_SCAN_RADIUS; dx <= WRONG_DIMENSION_SCAN_RADIUS; dx++) {
            for (int dy = -WRONG_DIMENSION_SCAN_HEIGHT; dy <= WRONG_DIMENSION_SCAN_HEIGHT; dy++) {
                for (int dz = -WRONG_DIMENSION_SCAN_RADIUS; dz <= WRONG_DIMENSION_SCAN_RADIUS; dz++) {
                    cursor.method_10103(center.method_10263() + dx, center.method_10264() + dy,
                            center.method_10260() + dz);
                    class_2680 state = world.method_8320(cursor);
                    if (state.method_26204() instanceof ChaoEggBlock) {
                        ChaoEggBlock.warnIfWrongDimension(world, cursor, player);
                    }
                }
            }
        }
    }
}
