/*
 * Turns build plans by whole quarter turns about the Y axis by applying one fixed rotation step to
 * offsets and block states as many times as asked. `rotate` rebuilds each placement through
 * `rotateOffset` and `rotateState`, so positions and facing stay in step.
 */
package net.welvelor.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2680;

/** Rotates plan offsets and block states about the Y axis in quarter-turn steps. */
public final class BuildPlanRotation {

	private BuildPlanRotation() {}

	private static final class_2470 STEP = class_2470.field_11463;

	public static class_2338 rotateOffset(class_2338 offset, int quarters) {
		class_2338 o = offset;
		// Masking with 3 reduces any count, negative included, to 0–3: 5 gives one step and -1
		// gives three.
		for (int i = 0; i < (quarters & 3); i++) {
			o = o.method_10070(STEP);
		}
		return o;
	}

	public static class_2680 rotateState(class_2680 state, int quarters) {
		class_2680 s = state;
		for (int i = 0; i < (quarters & 3); i++) {
			s = s.method_26186(STEP);
		}
		return s;
	}

	public static BuildPlan rotate(BuildPlan plan, int quarters) {
		if ((quarters & 3) == 0) {
			return plan;
		}
		List<BuildPlan.Placement> out = new ArrayList<>(plan.placements().size());
		for (BuildPlan.Placement p : plan.placements()) {
			out.add(new BuildPlan.Placement(rotateOffset(p.offset(), quarters), rotateState(p.state(), quarters)));
		}
		return new BuildPlan(out);
	}
}
