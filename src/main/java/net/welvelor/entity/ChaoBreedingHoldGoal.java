package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * While a Chao is looking for a mate it stands still with hearts around it, for one in-game day;
 * when the day is up the window closes.
 */
public class ChaoBreedingHoldGoal extends class_1352 {
	private static final int HEART_INTERVAL_TICKS = 20;

	private final ChaoEntity chao;

	public ChaoBreedingHoldGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() {
		return chao.isBreedable() && !windowExpired();
	}

	@Override
	public boolean method_6266() {
		return method_6264();
	}

	@Override
	public void method_6269() {
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		chao.method_5942().method_6340();
		if (chao.field_6012 % HEART_INTERVAL_TICKS == 0 && chao.method_37908() instanceof class_3218 sw) {
			sw.method_14199(class_2398.field_11201, chao.method_23317(), chao.method_23318() + chao.method_17682() + 0.3,
					chao.method_23321(), 1, 0.3, 0.2, 0.3, 0.0);
		}
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	/** Closes the window once its day is up; true when it did. */
	private boolean windowExpired() {
		if (chao.method_37908().method_8510() <= chao.getBreedableExpiresAtWorldTime()) {
			return false;
		}
		chao.endBreedableWindow();
		return true;
	}
}
