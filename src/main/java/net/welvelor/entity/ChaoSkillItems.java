package net.welvelor.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import org.jetbrains.annotations.Nullable;

/**
 * The items a Chao can be fed to train a skill, as the Skills how-to lists them: fish and ocean items
 * train Swim; feathers, End and shulker items Fly; boots, rails and carrots Run; weapons, ore and boss
 * drops Power; food, beds and tools Stamina. The XP an item gives is also the bond it earns.
 */
public final class ChaoSkillItems {

	private static final int SWIM = 0;
	private static final int FLY = 1;
	private static final int RUN = 2;
	private static final int POWER = 3;
	private static final int STAMINA = 4;

	/** XP (and bond) for a skill item, and the skill it may cost some XP of (none: index -1). */
	public record SkillReward(int skillIndex, int exp, int drainSkillIndex, int drainExp) {
		public boolean hasDrain() {
			return drainSkillIndex >= 0 && drainExp > 0;
		}
	}

	private static final Map<class_1792, SkillReward> MAP = new LinkedHashMap<>();

	static {
		put(SWIM, 10, class_1802.field_8429, class_1802.field_8209, class_1802.field_8846, class_1802.field_8323,
				class_1802.field_8551, class_1802.field_8662);
		put(SWIM, 15, class_1802.field_8373, class_1802.field_8509, class_1802.field_8864);
		put(SWIM, 40, class_1802.field_8207);

		put(FLY, 10, class_1802.field_8153);
		put(FLY, 20, class_1802.field_8634, class_1802.field_8233, class_1802.field_8614, class_1802.field_8815);
		put(FLY, 30, class_1802.field_8613);
		put(FLY, 40, class_1802.field_8833);

		put(RUN, 10, class_1802.field_8179, class_1802.field_8129, class_1802.field_8479);
		put(RUN, 15, class_1802.field_8370, class_1802.field_8848);
		put(RUN, 20, class_1802.field_8660, class_1802.field_8071);
		put(RUN, 30, class_1802.field_8285);

		put(POWER, 10, class_1802.field_8713, class_1802.field_8528, class_1802.field_8102);
		put(POWER, 15, class_1802.field_8371, class_1802.field_8599);
		put(POWER, 25, class_1802.field_8802);
		put(POWER, 40, class_1802.field_8137, class_1802.field_8791);

		put(STAMINA, 10, class_1802.field_8229, class_1802.field_8279, class_1802.field_8512);
		put(STAMINA, 15, class_1802.field_8176, class_1802.field_8258, class_1802.field_8789);
		put(STAMINA, 20, class_1802.field_8403, class_1802.field_8699, class_1802.field_8475);
	}

	private ChaoSkillItems() {}

	private static void put(int skillIndex, int exp, class_1792... items) {
		for (class_1792 item : items) {
			MAP.put(item, new SkillReward(skillIndex, exp, -1, 0));
		}
	}

	/** The reward for feeding this item, or null when it trains no skill (a plain gift). */
	@Nullable
	public static SkillReward get(class_1792 item) {
		return MAP.get(item);
	}

	public static Set<class_1792> getAllMappedItems() {
		return Collections.unmodifiableSet(MAP.keySet());
	}
}
