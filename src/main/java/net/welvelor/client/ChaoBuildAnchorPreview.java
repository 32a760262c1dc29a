/*
 * Holds the client's single build preview in static fields. setFromPayload replaces it with the
 * non-air placements from a payload and resets anchor and rotation, while clear empties
 * everything. The renderer calls updateLockedAnchorFromCrosshair to move the anchor to the block
 * under the crosshair, then reads displayPlacements, which rotates offsets and states by the
 * current quarter-turn count. cycleRotationClockwise changes only that count, so the stored
 * placements stay in their received orientation.
 */
package net.welvelor.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.welvelor.build.BuildPlanRotation;
import net.welvelor.network.BuildAnchorPreviewPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/** Client-side state of the build preview received via {@link BuildAnchorPreviewPayload}. */
@Environment(EnvType.CLIENT)
public final class ChaoBuildAnchorPreview {

    @Environment(EnvType.CLIENT)
    public record ResolvedPlacement(class_2338 offset, class_2680 state) {
    }

    /**
     * Unrotated placements; an empty list means no preview is active.
     */
    private static List<ResolvedPlacement> placements = List.of();
    private static int chaoEntityId;
    @Nullable
    private static class_2338 lockedAnchor;

    /**
     * Number of clockwise quarter turns, kept in 0..3.
     */
    private static int rotationQuarters = 0;

    private ChaoBuildAnchorPreview() {}

    public static void setFromPayload(BuildAnchorPreviewPayload payload) {
        chaoEntityId = payload.chaoEntityId();
        lockedAnchor = null;
        rotationQuarters = 0; // a new preview starts at the schematic's native orientation
        if (payload.entries().isEmpty()) {
            placements = List.of();
            return;
        }
        List<ResolvedPlacement> list = new ArrayList<>(payload.entries().size());
        for (BuildAnchorPreviewPayload.Entry e : payload.entries()) {
            class_2680 state = BuildAnchorPreviewPayload.entryState(e);
            // Entries whose state can't be resolved, or that resolve to air, are dropped, so the
            // list can be shorter than the payload.
            if (state == null || state.method_26215()) {
                continue;
            }
            list.add(new ResolvedPlacement(new class_2338(e.dx(), e.dy(), e.dz()), state));
        }
        // Wrapped unmodifiable so the list handed out by placements() cannot be changed by
        // callers.
        placements = Collections.unmodifiableList(list);
    }

    public static void clear() {
        placements = List.of();
        chaoEntityId = 0;
        lockedAnchor = null;
        rotationQuarters = 0;
    }

    public static int rotationQuarters() {
        return rotationQuarters;
    }

    /** Cycle the preview 90° clockwise. */
    public static void cycleRotationClockwise() {
        // Masking with 3 wraps back to zero; e.g. 3+1 = 4, and 4&3 = 0.
        rotationQuarters = (rotationQuarters + 1) & 3;
    }

    /** Placements rotated to the current preview orientation. */
    public static List<ResolvedPlacement> displayPlacements() {
        if (placements.isEmpty()) {
            return List.of();
        }
        // With no turn, the stored list itself is returned without copying.
        if ((rotationQuarters & 3) == 0) {
            return placements;
        }
        // Each call builds a fresh rotated list; the result is not cached.
        List<ResolvedPlacement> out = new ArrayList<>(placements.size());
        for (ResolvedPlacement p : placements) {
            class_2338 o = BuildPlanRotation.rotateOffset(p.offset(), rotationQuarters);
            class_2680 s = BuildPlanRotation.rotateState(p.state(), rotationQuarters);
            out.add(new ResolvedPlacement(o, s));
        }
        return Collections.unmodifiableList(out);
    }

    public static void updateLockedAnchorFromCrosshair(@Nullable class_239 hit) {
        // Only a block hit moves the anchor. A miss or an entity hit keeps the previous anchor,
        // which stays null until the first block hit. An immutable copy of the hit position is
        // stored.
        if (hit instanceof class_3965 bhr && hit.method_17783() == class_239.class_240.field_1332) {
            lockedAnchor = bhr.method_17777().method_10062();
        }
    }

    @Nullable
    public static class_2338 getLockedAnchor() {
        return lockedAnchor;
    }

    public static boolean hasPlacements() {
        return !placements.isEmpty();
    }

    public static List<ResolvedPlacement> placements() {
        return placements;
    }

    public static int chaoEntityId() {
        return chaoEntityId;
    }
}
