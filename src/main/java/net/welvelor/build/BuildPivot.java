package net.welvelor.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * The one pivot the server's build and the client's ghost preview both use, so the two stand in the
 * same place: the centre of the plan's front ground row, seen along the player's look direction.
 *
 * <p>The pivot is a plan-local offset that lands on the clicked block ({@code anchor = hit - pivot}).
 * Its y is one below the plan's lowest layer, so the build stands on the clicked block; along the
 * look direction it is the footprint edge nearest the player, across it the footprint's middle.</p>
 */
public final class BuildPivot {

	private BuildPivot() {}

	public static class_2338 frontGroundCenterPivot(List<BuildPlan.Placement> placements, class_243 lookDir) {
		List<class_2338> offsets = new ArrayList<>(placements.size());
		for (BuildPlan.Placement p : placements) {
			offsets.add(p.offset());
		}
		return frontGroundCenterPivotOffsets(offsets, lookDir);
	}

	public static class_2338 frontGroundCenterPivotOffsets(List<class_2338> offsets, class_243 lookDir) {
		if (offsets.isEmpty()) {
			return class_2338.field_10980;
		}
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		for (class_2338 o : offsets) {
			minX = Math.min(minX, o.method_10263());
			maxX = Math.max(maxX, o.method_10263());
			minY = Math.min(minY, o.method_10264());
			minZ = Math.min(minZ, o.method_10260());
			maxZ = Math.max(maxZ, o.method_10260());
		}
		int centerX = Math.floorDiv(minX + maxX, 2);
		int centerZ = Math.floorDiv(minZ + maxZ, 2);
		if (Math.abs(lookDir.field_1352) >= Math.abs(lookDir.field_1350)) {
			int frontX = lookDir.field_1352 >= 0 ? minX : maxX;
			return new class_2338(frontX, minY - 1, centerZ);
		}
		int frontZ = lookDir.field_1350 >= 0 ? minZ : maxZ;
		return new class_2338(centerX, minY - 1, frontZ);
	}
}
