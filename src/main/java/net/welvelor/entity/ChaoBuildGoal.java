package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Runs while the Chao has a build job and hands every tick to {@link ChaoEntity#tickBuildJob}, which
 * drives all of the Chao's motion while it builds. It holds movement, looking and jumping, so the
 * Chao's other goals stand down until the job is done.
 */
public class ChaoBuildGoal extends class_1352 {
	private final ChaoEntity chao;

	public ChaoBuildGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
				class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() {
		return chao.hasBuildJob();
	}

	@Override
	public boolean method_6266() {
		return chao.hasBuildJob();
	}

	@Override
	public void method_6268() {
		chao.tickBuildJob();
	}

	@Override
	public boolean method_38846() {
		return true;
	}
}
