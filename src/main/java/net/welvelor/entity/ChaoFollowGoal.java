/*
 * Walks a following Chao to a slot behind its target player, so that several followers line up
 * instead of crowding. Both condition checks apply the same gate (no build job, following, not
 * sitting, method_5854 null, living target). Awaiting a build anchor keeps the goal active
 * regardless of distance; otherwise it runs until the Chao is within 0.8 blocks of its slot. Each
 * tick the Chao looks at the target, and every 10 ticks it recomputes the slot and then teleports,
 * swims or paths toward it. Queue rank is cached and recomputed only after 20 calls, since both
 * condition checks and the tick all read it.
 */
package net.welvelor.entity;

import java.util.EnumSet;

import net.welvelor.registry.ModEntities;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class ChaoFollowGoal extends class_1352 {
	private final ChaoEntity chao;
	private final double speed;
	private final float teleportDistance;
	/**
	 * Set only by method_6264; method_6266 reuses it without re-reading getFollowTarget, and
	 * method_6270 clears it.
	 */
	private class_1657 target;
	private int updateCountdown;
	private int queueIndex;
	private int queueIndexCountdown;

	/**
	 * A squared distance, so the Chao stops within 1.5 blocks of the target while awaiting an
	 * anchor.
	 */
	private static final double ANCHOR_FOLLOW_CLOSE_SQ = 2.25;
	private static final double QUEUE_BASE_DISTANCE = 2.5;
	private static final double QUEUE_SLOT_SPACING = 2.5;
	private static final double QUEUE_SEARCH_RANGE = 32.0;
	private static final double SLOT_ARRIVE_DIST = 0.8;
	/**
	 * 0.8 squared is 0.64, compared against squared distances.
	 */
	private static final double SLOT_ARRIVE_DIST_SQ = SLOT_ARRIVE_DIST * SLOT_ARRIVE_DIST;
	/** Recompute nearby-Chao ordering once per second to avoid per-tick entity scans. */
	private static final int QUEUE_INDEX_REFRESH_TICKS = 20;

	public ChaoFollowGoal(ChaoEntity chao, double speed, float teleportDistance) {
		this.chao = chao;
		this.speed = speed;
		this.teleportDistance = teleportDistance;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	/** Yields to build jobs; every following Chao takes an ordered slot behind its target. */
	@Override
	public boolean method_6264() {
		if (chao.hasBuildJob() || !chao.isFollowing() || chao.isSitting() || chao.method_5854() != null) {
			return false;
		}
		target = chao.getFollowTarget();
		if (target == null || !target.method_5805()) {
			return false;
		}
		if (chao.isAwaitingBuildAnchor()) {
			return true;
		}
		// Starts only when the Chao is farther than 0.8 blocks from its slot, so a Chao already in
		// place stays idle.
		return chao.method_5707(computeFollowSlot(target)) > SLOT_ARRIVE_DIST_SQ;
	}

	@Override
	public boolean method_6266() {
		if (chao.hasBuildJob() || !chao.isFollowing() || chao.isSitting() || chao.method_5854() != null) {
			return false;
		}
		if (target == null || !target.method_5805()) {
			return false;
		}
		if (chao.isAwaitingBuildAnchor()) {
			return true;
		}
		return chao.method_5707(computeFollowSlot(target)) > SLOT_ARRIVE_DIST_SQ;
	}

	@Override
	public void method_6269() {
		this.updateCountdown = 0;
		this.queueIndexCountdown = 0;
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
		chao.method_5988().method_6226(target, 10.0F, chao.method_5978());
		if (chao.isAwaitingBuildAnchor() && chao.method_5858(target) <= ANCHOR_FOLLOW_CLOSE_SQ) {
			chao.method_5942().method_6340();
			return;
		}
		// Zeroed by method_6269, so the first tick drops it below 1 and updates at once; after
		// that it updates every 10 ticks.
		if (--updateCountdown > 0) {
			return;
		}
		updateCountdown = 10;

		class_243 slot = computeFollowSlot(target);
		// Squared on both sides; the Chao lands within ±1 block of the slot on x and z, at the
		// target's feet height.
		if (chao.method_5707(slot) > teleportDistance * teleportDistance) {
			chao.method_5859(
					slot.field_1352 + (chao.method_59922().method_43058() - 0.5) * 2.0,
					target.method_23318(),
					slot.field_1350 + (chao.method_59922().method_43058() - 0.5) * 2.0);
			chao.method_5942().method_6340();
			return;
		}

		// Skilled swimmers push straight toward a target that is in the water too.
		if (chao.getSkillLevel(0) >= ChaoEntity.SWIM_SKILL_AQUATIC_MIN && chao.method_5869() && target.method_5799()) {
			chao.method_5796(true);
			chao.method_5942().method_6340();
			class_243 toPlayer = target.method_33571().method_1020(chao.method_33571());
			double distance = toPlayer.method_1033();
			if (distance > 1.0E-4) {
				class_243 direction = toPlayer.method_1021(1.0 / distance);
				class_243 velocity = chao.method_18798();
				// Example: skill 10 gives 0.055 + 0.025 = 0.08; the bonus reaches its 0.07 cap at
				// skill 28, giving 0.125.
				double thrust = 0.055 + Math.min(0.07, chao.getSkillLevel(0) * 0.0025);
				// Keeps 82% of the current velocity and adds the thrust along the unit direction.
				chao.method_18799(velocity.method_1021(0.82).method_1019(direction.method_1021(thrust)));
				// atan2(z, x) converted to degrees, minus 90, is applied to all three rotations so
				// body and head match.
				float yaw = (float) (Math.atan2(direction.field_1350, direction.field_1352) * (180.0F / (float) Math.PI)) - 90.0F;
				chao.method_36456(yaw);
				chao.method_5636(yaw);
				chao.method_5847(yaw);
				double horizontal = Math.sqrt(direction.field_1352 * direction.field_1352 + direction.field_1350 * direction.field_1350);
				chao.method_36457((float) (-Math.atan2(direction.field_1351, horizontal) * (180.0F / (float) Math.PI)));
			}
			return;
		}

		chao.method_5942().method_6337(slot.field_1352, slot.field_1351, slot.field_1350, speed);
	}

	/** Back slots spaced along the player's facing, one per queue position. */
	private class_243 computeFollowSlot(class_1657 player) {
		// Example: rank 0 puts the slot 2.5 blocks back, and rank 2 puts it 7.5 blocks back.
		double dist = QUEUE_BASE_DISTANCE + getQueueIndex(player) * QUEUE_SLOT_SPACING;
		double yawRad = Math.toRadians(player.field_6283);
		class_243 back = new class_243(-Math.sin(yawRad), 0, Math.cos(yawRad));
		// Subtracts dist times (-sin yaw, 0, cos yaw) from the player's position, leaving the slot
		// at the player's height.
		return player.method_19538().method_1020(back.method_1021(dist));
	}

	/** Rank among Chaos following the same player (entity id order); refreshed on an interval, not every tick. */
	private int getQueueIndex(class_1657 player) {
		if (--queueIndexCountdown <= 0) {
			queueIndexCountdown = QUEUE_INDEX_REFRESH_TICKS;
			queueIndex = computeQueueIndex(player);
		}
		return queueIndex;
	}

	private int computeQueueIndex(class_1657 player) {
		// Outside a class_3218 world the rank is 0.
		if (chao.method_37908() instanceof class_3218 serverWorld) {
			int index = 0;
			for (ChaoEntity other : serverWorld.method_18023(ModEntities.CHAO,
					chao.method_5829().method_1014(QUEUE_SEARCH_RANGE),
					other -> other != chao && other.isFollowing() && player.equals(other.getFollowTarget()))) {
				// Only following Chao in the 32-block box around this Chao are counted, and each
				// one with a lower id moves this Chao one slot further back.
				if (other.method_5628() < chao.method_5628()) {
					index++;
				}
			}
			return index;
		}
		return 0;
	}
}
