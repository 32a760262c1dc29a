/*
 * Builds a lazily filled lookup, shared by the whole process, from class_1792 keys to integer XP
 * values, and returns FALLBACK_XP for any key not in the table. The first call to xpPerCraftedItem
 * or init runs fillTagDefaults and then fillExplicitOverrides under a class lock. Tag entries go
 * in with putIfAbsent and overrides with put, so per-key overrides replace tag values, while among
 * tags the earliest listing wins. After that single fill the map is only read.
 */
package net.welvelor.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_3489;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7923;

public final class ChaoCraftingWatchXp {
	/**
	 * Returned by xpPerCraftedItem for any key that neither a tag nor an override placed in MAP,
	 * including a null key, since HashMap accepts null lookups.
	 */
	public static final int FALLBACK_XP = 2;

	/**
	 * Shared by all callers; written only inside the synchronized fill in init, and only read
	 * after that.
	 */
	private static final Map<class_1792, Integer> MAP = new HashMap<>();
	/**
	 * Set only after both fill passes finish, so the early return in init is taken only once the
	 * table is complete.
	 */
	private static boolean initialized;

	private ChaoCraftingWatchXp() {
	}

	/**
	 * Fills MAP at most once: the unlocked check skips the lock after setup, and the recheck
	 * inside the lock stops a thread that waited on it from running the fills a second time. The
	 * tag pass must run before the override pass, otherwise putIfAbsent in putTag would keep tag
	 * values over the overrides. A tag lookup that comes back empty during this one fill adds
	 * nothing and is not retried by later calls.
	 */
	public static void init() {
		if (initialized) {
			return;
		}
		synchronized (ChaoCraftingWatchXp.class) {
			if (initialized) {
				return;
			}
			fillTagDefaults();
			fillExplicitOverrides();
			initialized = true;
		}
	}

	/**
	 * Calls init on every lookup, so callers need no setup step. Example: a key listed only by the
	 * tag filled with 3 returns 3; an unlisted key returns 2.
	 */
	public static int xpPerCraftedItem(class_1792 item) {
		init();
		return MAP.getOrDefault(item, FALLBACK_XP);
	}

	/**
	 * Looks the tag up through class_7923.field_41178, and an absent result adds nothing. Each
	 * entry's comp_349 value becomes a key, but putIfAbsent leaves keys already set by an earlier
	 * tag untouched.
	 */
	private static void putTag(class_6862<class_1792> tag, int xp) {
		Optional<class_6885.class_6888<class_1792>> list = class_7923.field_41178.method_40266(tag);
		if (list.isEmpty()) {
			return;
		}
		for (class_6880<class_1792> entry : list.get()) {
			MAP.putIfAbsent(entry.comp_349(), xp);
		}
	}

	/**
	 * Overwrites unconditionally, so a key given twice in the override pass keeps the value from
	 * the later call.
	 */
	private static void put(class_1792 item, int xp) {
		MAP.put(item, xp);
	}

	/** Tag-based defaults; the first tag that lists an item sets its XP. */
	private static void fillTagDefaults() {
		// Example of first listing wins: a key in both this tag (2) and the tag filled with 12
		// further down stays at 2, because the later putIfAbsent finds it already present.
		putTag(class_3489.field_15537, 2);
		putTag(class_3489.field_15557, 3);
		putTag(class_3489.field_15534, 2);
		putTag(class_3489.field_17620, 3);
		putTag(class_3489.field_40858, 4);
		putTag(class_3489.field_15552, 3);
		putTag(class_3489.field_15550, 4);
		putTag(class_3489.field_15533, 3);
		putTag(class_3489.field_40108, 4);
		putTag(class_3489.field_15536, 5);
		putTag(class_3489.field_38080, 6);
		putTag(class_3489.field_15556, 4);
		putTag(class_3489.field_15544, 2);
		putTag(class_3489.field_15542, 2);
		putTag(class_3489.field_16444, 5);
		putTag(class_3489.field_26989, 2);
		putTag(class_3489.field_36270, 3);
		putTag(class_3489.field_15531, 3);
		putTag(class_3489.field_25808, 2);
		putTag(class_3489.field_15526, 3);
		putTag(class_3489.field_15535, 2);
		putTag(class_3489.field_15560, 3);
		putTag(class_3489.field_15553, 4);
		putTag(class_3489.field_15548, 4);
		putTag(class_3489.field_15547, 12);
		putTag(class_3489.field_15529, 4);
		putTag(class_3489.field_42611, 6);
		putTag(class_3489.field_42612, 6);
		putTag(class_3489.field_42614, 6);
		putTag(class_3489.field_42615, 5);
		putTag(class_3489.field_42613, 5);
		putTag(class_3489.field_48297, 8);
		putTag(class_3489.field_48296, 10);
		putTag(class_3489.field_48295, 9);
		putTag(class_3489.field_48294, 6);
		putTag(class_3489.field_48308, 5);
		putTag(class_3489.field_48311, 8);
		putTag(class_3489.field_48313, 10);
		putTag(class_3489.field_50109, 18);
		putTag(class_3489.field_15551, 2);
		putTag(class_3489.field_15540, 2);
	}

	/** Explicit per-item overrides; these win over the tag defaults above. */
	private static void fillExplicitOverrides() {
		// Each value here replaces whatever the tag pass stored for the same key. Example: a key
		// given 4 by a tag and listed below with 1 ends at 1.
		put(class_1802.field_8600, 1);
		put(class_1802.field_8810, 1);
		put(class_1802.field_22001, 2);
		put(class_1802.field_8530, 2);
		put(class_1802.field_8121, 2);
		put(class_1802.field_8141, 1);
		put(class_1802.field_8469, 1);
		put(class_1802.field_8428, 1);
		put(class_1802.field_8407, 2);
		put(class_1802.field_8745, 2);
		put(class_1802.field_8749, 1);
		put(class_1802.field_8276, 2);
		put(class_1802.field_8366, 2);
		put(class_1802.field_8465, 3);
		put(class_1802.field_8106, 3);
		put(class_1802.field_8247, 5);
		put(class_1802.field_8466, 18);
		put(class_1802.field_16307, 4);
		// Overrides can exceed every tag default: the largest tag value is 18, while this group
		// sets 20.
		put(class_1802.field_8545, 20);
		put(class_1802.field_8722, 20);
		put(class_1802.field_8380, 20);
		put(class_1802.field_8050, 20);
		put(class_1802.field_8829, 20);
		put(class_1802.field_8271, 20);
		put(class_1802.field_8548, 20);
		put(class_1802.field_8520, 20);
		put(class_1802.field_8627, 20);
		put(class_1802.field_8451, 20);
		put(class_1802.field_8213, 20);
		put(class_1802.field_8816, 20);
		put(class_1802.field_8350, 20);
		put(class_1802.field_8584, 20);
		put(class_1802.field_8461, 20);
		put(class_1802.field_8676, 20);
		put(class_1802.field_8268, 20);
		put(class_1802.field_8732, 5);
		put(class_1802.field_16306, 8);
		put(class_1802.field_16309, 6);
		put(class_1802.field_17346, 5);
		put(class_1802.field_23842, 8);
		put(class_1802.field_16539, 5);
		put(class_1802.field_22016, 6);
		put(class_1802.field_17530, 3);
		put(class_1802.field_16312, 6);
		put(class_1802.field_8536, 5);
		put(class_1802.field_40215, 6);
		put(class_1802.field_16313, 5);
		put(class_1802.field_16310, 5);
		put(class_1802.field_16308, 6);
		put(class_1802.field_16311, 6);
		put(class_1802.field_8772, 5);
		put(class_1802.field_16305, 5);
		put(class_1802.field_8740, 10);
		put(class_1802.field_8638, 7);
		put(class_1802.field_8668, 35);
		put(class_1802.field_8140, 30);
		put(class_1802.field_8657, 18);
		put(class_1802.field_8565, 8);
		put(class_1802.field_8643, 5);
		put(class_1802.field_8357, 5);
		put(class_1802.field_8878, 4);
		put(class_1802.field_8537, 6);
		put(class_1802.field_8249, 5);
		put(class_1802.field_8105, 7);
		put(class_1802.field_8626, 8);
		put(class_1802.field_8239, 6);
		put(class_1802.field_46791, 12);
		put(class_1802.field_8619, 5);
		put(class_1802.field_8857, 8);
		put(class_1802.field_8230, 5);
		put(class_1802.field_8566, 6);
		put(class_1802.field_22420, 6);
		put(class_1802.field_8865, 1);
		put(class_1802.field_8848, 6);
		put(class_1802.field_8211, 5);
		put(class_1802.field_8655, 5);
		put(class_1802.field_8045, 6);
		put(class_1802.field_8388, 8);
		put(class_1802.field_8836, 8);
		put(class_1802.field_8069, 10);
		put(class_1802.field_8063, 8);
		put(class_1802.field_8529, 3);
		put(class_1802.field_8674, 4);
		put(class_1802.field_8360, 4);
		put(class_1802.field_8361, 6);
		put(class_1802.field_8895, 4);
		put(class_1802.field_8204, 5);
		put(class_1802.field_8229, 4);
		put(class_1802.field_8423, 2);
		put(class_1802.field_17534, 8);
		put(class_1802.field_8741, 5);
		put(class_1802.field_8208, 4);
		put(class_1802.field_8308, 6);
		put(class_1802.field_8515, 4);
		put(class_1802.field_8766, 6);
		put(class_1802.field_17533, 4);
		put(class_1802.field_17528, 4);
		put(class_1802.field_21086, 8);
		put(class_1802.field_8479, 2);
		put(class_1802.field_8814, 4);
		put(class_1802.field_8135, 5);
		put(class_1802.field_8711, 4);
		put(class_1802.field_8449, 8);
		put(class_1802.field_8301, 15);
		put(class_1802.field_8639, 4);
		put(class_1802.field_8450, 6);
		put(class_1802.field_8719, 4);
		put(class_1802.field_8448, 4);
		put(class_1802.field_8143, 3);
		put(class_1802.field_28408, 4);
		put(class_1802.field_8892, 3);
		put(class_1802.field_8694, 4);
		put(class_1802.field_8446, 1);
		put(class_1802.field_8492, 1);
		put(class_1802.field_8669, 1);
		put(class_1802.field_8273, 1);
		put(class_1802.field_8192, 1);
		put(class_1802.field_8131, 1);
		put(class_1802.field_8330, 1);
		put(class_1802.field_8298, 1);
		put(class_1802.field_8851, 1);
		put(class_1802.field_8632, 1);
		put(class_1802.field_8296, 1);
		put(class_1802.field_8345, 1);
		put(class_1802.field_8099, 1);
		put(class_1802.field_8408, 1);
		put(class_1802.field_8264, 1);
		put(class_1802.field_8226, 1);
		put(class_1802.field_8773, 10);
		put(class_1802.field_8494, 14);
		put(class_1802.field_8603, 22);
		put(class_1802.field_8733, 18);
		put(class_1802.field_8055, 8);
		put(class_1802.field_8793, 8);
		put(class_1802.field_8797, 6);
		put(class_1802.field_33505, 8);
		put(class_1802.field_33507, 10);
		put(class_1802.field_33506, 6);
		put(class_1802.field_47018, 6);
		put(class_1802.field_47009, 4);
		put(class_1802.field_46982, 5);
		put(class_1802.field_46991, 5);
		put(class_1802.field_47019, 6);
		put(class_1802.field_47010, 4);
		put(class_1802.field_46983, 5);
		put(class_1802.field_46992, 5);
		put(class_1802.field_47020, 6);
		put(class_1802.field_47011, 4);
		put(class_1802.field_46984, 5);
		put(class_1802.field_46993, 5);
		put(class_1802.field_47021, 6);
		put(class_1802.field_47012, 4);
		put(class_1802.field_46985, 5);
		put(class_1802.field_46994, 5);
		// 40 is the largest value in either pass and 1 the smallest, so xpPerCraftedItem returns a
		// value from 1 to 40 for every key.
		put(class_1802.field_22018, 40);
		put(class_1802.field_27064, 6);
		put(class_1802.field_27065, 12);
		put(class_1802.field_8598, 12);
		put(class_1802.field_8288, 25);
		put(class_1802.field_38747, 10);
		put(class_1802.field_49814, 22);
		put(class_1802.field_48847, 14);
		put(class_1802.field_49813, 18);
	}
}
