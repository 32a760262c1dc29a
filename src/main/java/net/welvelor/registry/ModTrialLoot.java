package net.welvelor.registry;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7225;
import net.minecraft.class_77;

/**
 * Adds Chao eggs to the trial chambers' reward loot (chests/trial_chambers/reward, vault, ominous_vault).
 */
public final class ModTrialLoot {

	/** Chance that the extra egg pool rolls. */
	private static final float EGG_CHANCE = 0.22f;

	private ModTrialLoot() {}

	/**
	 * Registers the handler that adds the eggs to the trial chamber loot.
	 */
	public static void init() {
		// The handler runs for every loot table that loads. The filtering happens inside
		// modifyLootTable.
		LootTableEvents.MODIFY.register(ModTrialLoot::modifyLootTable);
	}

	/**
	 * {@link LootTableEvents.Modify} handler: to the built-in trial chamber reward loot tables it adds
	 * a pool of its own with one random Chao egg.
	 */
	private static void modifyLootTable(
		class_5321<?> key,
		class_52.class_53 tableBuilder,
		LootTableSource source,
		class_7225.class_7874 registries
	) {
		// Tables that are not built in, such as ones replaced by a data pack, get no egg pool.
		if (!source.isBuiltin()) return;
		class_2960 id = key.method_29177();
		// Only "minecraft" ids pass. Without this check the path prefixes would also match other
		// namespaces.
		if (!id.method_12836().equals("minecraft")) return;
		String path = id.method_12832();
		if (!isTrialRewardPath(path)) return;

		// One roll gated by EGG_CHANCE, with weights of 12 and six times 10 (72 in total). The
		// plain egg comes out 0.22 × 12/72 ≈ 3.7% of the time, and each colored egg ≈ 3.1%.
		class_55.class_56 extraPool = class_55.method_347()
			.method_352(class_44.method_32448(1.0f))
			.method_356(class_219.method_932(EGG_CHANCE))
			.method_351(class_77.method_411(ModItems.CHAO_EGG).method_437(12))
			.method_351(class_77.method_411(ModItems.BLUE_EGG).method_437(10))
			.method_351(class_77.method_411(ModItems.PURPLE_EGG).method_437(10))
			.method_351(class_77.method_411(ModItems.GREEN_EGG).method_437(10))
			.method_351(class_77.method_411(ModItems.RED_EGG).method_437(10))
			.method_351(class_77.method_411(ModItems.ORANGE_EGG).method_437(10))
			.method_351(class_77.method_411(ModItems.YELLOW_EGG).method_437(10));

		// The eggs go in their own pool, so the existing pools stay unchanged.
		tableBuilder.method_336(extraPool);
	}

	/**
	 * The paths that get an egg: everything starting with reward, ominous_vault or vault.
	 */
	private static boolean isTrialRewardPath(String path) {
		// startsWith also accepts any longer path that begins with one of these prefixes.
		if (path.startsWith("chests/trial_chambers/reward")) return true;
		if (path.startsWith("chests/trial_chambers/ominous_vault")) return true;
		return path.startsWith("chests/trial_chambers/vault");
	}
}
