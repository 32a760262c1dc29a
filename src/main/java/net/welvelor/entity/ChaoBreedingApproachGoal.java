package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Runs while the Chao is walking to a breeding partner and lets {@link ChaoEntity#tickBreedingApproach}
 * move it there and resolve the breeding once it arrives.
 */
public class ChaoBreedingApproachGoal extends class_1352 {
	private final ChaoEntity chao;

	public ChaoBreedingApproachGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		return chao.hasBreedingApproachJob();
	}

	@Override
	public boolean method_6266() {
		return chao.hasBreedingApproachJob();
	}

	@Override
	public void method_6270() {
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		chao.tickBreedingApproach();
	}

	@Override
	public boolean method_38846() {
		return true;
	}
}
