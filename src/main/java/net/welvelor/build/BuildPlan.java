package net.welvelor.build;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Ordered block placements; each offset is relative to the build anchor. */
public record BuildPlan(List<Placement> placements) {

	public record Placement(class_2338 offset, class_2680 state) {}

	public int size() {
		return placements.size();
	}
}
