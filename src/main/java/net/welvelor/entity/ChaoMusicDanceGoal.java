package net.welvelor.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2387;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Makes an idle Chao dance next to a jukebox that holds a record: it stops moving and
 * hops at intervals with note particles. The music itself is the jukebox's own record.
 */
public class ChaoMusicDanceGoal extends class_1352 {

	/** How far (blocks) a playing Jukebox is looked for around the Chao. */
	private static final int SEARCH_RADIUS = 6;
	/** Re-scan for a playing Jukebox every this many ticks while not active. */
	private static final int RECHECK_TICKS = 100;
	/** How long a single dance session lasts once it starts. */
	private static final int DANCE_DURATION_TICKS = 100;
	/** Ticks between gentle hops while dancing. */
	private static final int HOP_INTERVAL_TICKS = 20;

	private final ChaoEntity chao;

	private int searchCooldown;
	private int activeTicks;
	private class_2338 jukeboxPos;

	public ChaoMusicDanceGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		if (!isFreeToAct()) {
			return false;
		}
		if (searchCooldown > 0) {
			searchCooldown--;
			return false;
		}
		jukeboxPos = findNearbyPlayingJukebox();
		if (jukeboxPos == null) {
			searchCooldown = RECHECK_TICKS;
			return false;
		}
		return true;
	}

	@Override
	public boolean method_6266() {
		if (!isFreeToAct() || jukeboxPos == null) {
			return false;
		}
		if (activeTicks <= 0) {
			return false;
		}
		// Stop dancing early if the music itself stopped (jukebox emptied/broken).
		class_2680 state = chao.method_37908().method_8320(jukeboxPos);
		return isPlayingJukebox(state);
	}

	private boolean isFreeToAct() {
		return !chao.hasBuildJob() && !chao.isAwaitingBuildAnchor() && !chao.isSitting()
				&& !chao.isFollowing() && chao.method_5854() == null && !chao.isCarriedOnPlayer()
				&& !chao.method_6113();
	}

	@Override
	public void method_6269() {
		activeTicks = DANCE_DURATION_TICKS;
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6270() {
		jukeboxPos = null;
		activeTicks = 0;
		searchCooldown = RECHECK_TICKS;
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		activeTicks--;
		if (activeTicks % HOP_INTERVAL_TICKS == 0) {
			doHop();
		}
	}

	/** Small hop in a random horizontal direction with a note particle above the head. */
	private void doHop() {
		if (!chao.method_24828()) {
			return;
		}
		double angle = chao.method_59922().method_43058() * Math.PI * 2.0;
		chao.method_18800(Math.cos(angle) * 0.06, 0.2, Math.sin(angle) * 0.06);
		if (chao.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_14199(class_2398.field_11224,
					chao.method_23317(), chao.method_23318() + chao.method_17682() + 0.2, chao.method_23321(),
					1, 0.2, 0.1, 0.2, 1.0);
		}
	}

	private boolean isPlayingJukebox(class_2680 state) {
		return state.method_26204() instanceof class_2387 && state.method_11654(class_2387.field_11180);
	}

	/**
	 * Nearest jukebox around the Chao that counts as playing, i.e. has a record inserted.
	 */
	private class_2338 findNearbyPlayingJukebox() {
		class_1937 world = chao.method_37908();
		class_2338 origin = chao.method_24515();
		class_2338 best = null;
		double bestDistSq = Double.MAX_VALUE;
		for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
			for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
				for (int dy = -2; dy <= 2; dy++) {
					class_2338 candidate = origin.method_10069(dx, dy, dz);
					if (!isPlayingJukebox(world.method_8320(candidate))) {
						continue;
					}
					double distSq = candidate.method_10262(origin);
					if (distSq < bestDistSq) {
						bestDistSq = distSq;
						best = candidate;
					}
				}
			}
		}
		return best;
	}
}
