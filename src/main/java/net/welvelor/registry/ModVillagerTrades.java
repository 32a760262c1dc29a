package net.welvelor.registry;

import java.util.Optional;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9306;

import org.jetbrains.annotations.Nullable;

/**
 * Villager trades for Chao Bars and Chao eggs.
 * Bars: every profession but two. Eggs: six professions, at level five.
 */
public final class ModVillagerTrades {

	private ModVillagerTrades() {}

	/** The eggs a trade picks one of at random. */
	private static final class_1792[] CHAO_EGGS = {
		ModItems.CHAO_EGG,
		ModItems.BLUE_EGG,
		ModItems.PURPLE_EGG,
		ModItems.GREEN_EGG,
		ModItems.RED_EGG,
		ModItems.ORANGE_EGG,
		ModItems.YELLOW_EGG
	};

	/**
	 * Registers the egg and bar trades.
	 */
	public static void init() {
		// The six professions share one factory. Each call rolls its own egg and price.
		class_3853.class_1652 eggForEmeralds = ModVillagerTrades::createRandomEggTrade;

		// Egg trades are added only at level 5.
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 5, factories -> factories.add(eggForEmeralds));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 5, factories -> factories.add(eggForEmeralds));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17063, 5, factories -> factories.add(eggForEmeralds));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 5, factories -> factories.add(eggForEmeralds));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 5, factories -> factories.add(eggForEmeralds));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17053, 5, factories -> factories.add(eggForEmeralds));

		class_3853.class_1652 chaoBarForEmeralds = ModVillagerTrades::createChaoBarTrade;

		// Bars: every profession but the two left out, at every level
		for (class_3852 profession : class_7923.field_41195) {
			// These two professions are skipped. The loop sees only professions already registered
			// when init() runs.
			if (profession == class_3852.field_17051 || profession == class_3852.field_17062) {
				continue;
			}
			for (int level = 1; level <= 5; level++) {
				// A bar trade is added at every level from 1 to 5, so each non-skipped profession
				// can offer one at each level.
				TradeOfferHelper.registerVillagerOffers(profession, level, factories -> factories.add(chaoBarForEmeralds));
			}
		}
	}

	/** A random egg for 20–33 emeralds; the trade shows up 35% of the time. */
	@Nullable
	private static class_1914 createRandomEggTrade(class_1297 entity, class_5819 random) {
		// The float is in [0, 1), so the offer passes about 35% of the time. Returning null yields
		// no trade from this factory.
		if (random.method_43057() > 0.35f) return null;
		class_1792 egg = CHAO_EGGS[random.method_43048(CHAO_EGGS.length)];
		// nextInt(14) gives 0–13, so the price is 20–33 emeralds, e.g. 20 + 7 = 27.
		int emeralds = 20 + random.method_43048(14);
		return new class_1914(
			new class_9306(class_1802.field_8687, emeralds),
			Optional.empty(),
			new class_1799(egg, 1),
			4,
			20,
			0.05f
		);
	}

	/** 1–3 Chao Bars for 4–8 emeralds; the trade shows up 40% of the time. */
	@Nullable
	private static class_1914 createChaoBarTrade(class_1297 entity, class_5819 random) {
		// The offer passes about 40% of the time. Otherwise there is no bar trade.
		if (random.method_43057() > 0.4f) return null;
		// nextInt(3) gives 0–2, so 1–3 bars. nextInt(5) below gives 0–4, so 4–8 emeralds.
		int count = 1 + random.method_43048(3);
		int emeralds = 4 + random.method_43048(5);
		return new class_1914(
			new class_9306(class_1802.field_8687, emeralds),
			Optional.empty(),
			new class_1799(ModItems.CHAO_BAR, count),
			12,
			5,
			0.05f
		);
	}

}
