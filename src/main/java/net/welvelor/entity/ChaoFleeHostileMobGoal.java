/*
 * Sends a Chao toward its favorite or parent player, if that player is within 40 units, when a
 * class_1588 entity passing method_5805 is near and isFreeToAct holds. method_6264 picks that
 * player and stores it in target, and method_6268 steers toward it. method_6266 ends the run on
 * arrival, when the target fails method_5805, when isFreeToAct no longer holds, or after 200
 * method_6268 calls. method_6270 then clears target and calls method_6340 on navigation.
 */
package net.welvelor.entity;

import java.util.EnumSet;

import net.welvelor.registry.ModSoundEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * When a hostile mob is close, the Chao gets startled and runs to its favorite or
 * parent player (see {@link ChaoEntity#getFavoriteOrParentPlayer()}).
 */
public class ChaoFleeHostileMobGoal extends class_1352 {
	private static final double DETECT_RANGE = 8.0;
	private static final double PLAYER_SEARCH_RANGE = 40.0;
	private static final double SAFE_DIST_SQ = 9.0;
	private static final double FLEE_SPEED = 1.4;
	private static final int MAX_FLEE_TICKS = 200;
	/**
	 * Counted down only inside method_6264 while isFreeToAct holds, so it measures 100 such
	 * checks, not elapsed ticks. Calls rejected earlier do not reduce it.
	 */
	private static final int STARTLE_COOLDOWN_TICKS = 100;

	private final ChaoEntity chao;
	private class_1657 target;
	private int fleeTicks;
	private int startleCooldown;

	public ChaoFleeHostileMobGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		if (!isFreeToAct()) {
			return false;
		}
		if (startleCooldown > 0) {
			startleCooldown--;
			return false;
		}
		if (!hasNearbyHostileMob()) {
			return false;
		}
		class_1657 player = chao.getFavoriteOrParentPlayer();
		// method_5858 is compared with 40 * 40 = 1600, a squared distance, so players farther than
		// 40 units are ignored.
		if (player == null || chao.method_5858(player) > PLAYER_SEARCH_RANGE * PLAYER_SEARCH_RANGE) {
			return false;
		}
		this.target = player;
		return true;
	}

	@Override
	public boolean method_6266() {
		if (!isFreeToAct() || target == null || !target.method_5805()) {
			return false;
		}
		if (fleeTicks >= MAX_FLEE_TICKS) {
			return false;
		}
		// Ends once the squared distance drops to 9 or less, that is within 3 units of the player.
		return chao.method_5858(target) > SAFE_DIST_SQ;
	}

	private boolean isFreeToAct() {
		return !chao.hasBuildJob() && !chao.isAwaitingBuildAnchor() && !chao.isSitting()
				&& !chao.isFollowing() && chao.method_5854() == null && !chao.isCarriedOnPlayer()
				&& !chao.method_6113();
	}

	@Override
	public void method_6269() {
		this.fleeTicks = 0;
		// Re-arms the cooldown on each start, so a new startle cannot begin until method_6264 has
		// counted it back to zero.
		this.startleCooldown = STARTLE_COOLDOWN_TICKS;
		if (chao.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_14199(class_2398.field_11203,
					chao.method_23317(), chao.method_23318() + chao.method_17682() * 0.6, chao.method_23321(),
					6, 0.2, 0.2, 0.2, 0.02);
		}
		chao.method_37908().method_8396(null, chao.method_24515(), ModSoundEvents.CHAO_IDLE, class_3419.field_15254,
				1.0F, 1.6F + chao.method_59922().method_43057() * 0.2F);
	}

	@Override
	public void method_6270() {
		this.target = null;
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		if (target == null) {
			return;
		}
		fleeTicks++;
		chao.method_5988().method_6226(target, 10.0F, chao.method_5978());
		// A new path to target is issued only when method_6357 returns true, so an existing path
		// is not replaced on every call.
		if (chao.method_5942().method_6357()) {
			chao.method_5942().method_6335(target, FLEE_SPEED);
		}
	}

	private boolean hasNearbyHostileMob() {
		return !chao.method_37908()
				.method_8390(class_1588.class,
						chao.method_5829().method_1014(DETECT_RANGE),
						class_1309::method_5805)
				.isEmpty();
	}
}
