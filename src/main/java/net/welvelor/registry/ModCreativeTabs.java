/*
 * Builds the Chaos Garden creative tab when the class loads, with the Chao egg as its icon, a
 * translated title and a fixed list of entries, and registers it under CHAO_TAB_KEY when init is
 * called. The icon and entry lambdas read ModItems only when they run, so loading this class does
 * not register the items by itself.
 */
package net.welvelor.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * A Creative tab of its own for the Chaos Garden items.
 */
public final class ModCreativeTabs {

	public static final class_5321<class_1761> CHAO_TAB_KEY =
		class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("welvelor", "chaos_garden_tab"));

	public static final class_1761 CHAO_TAB = FabricItemGroup.builder()
		.method_47320(() -> new class_1799(ModItems.CHAO_EGG))
		.method_47321(class_2561.method_43471("itemGroup.welvelor.chaos_garden_tab"))
		.method_47317((context, entries) -> {
			// Entries appear in the tab in the order they are added.
			entries.method_45421(ModItems.CHAO_EGG);
			entries.method_45421(ModItems.BLUE_EGG);
			entries.method_45421(ModItems.PURPLE_EGG);
			entries.method_45421(ModItems.GREEN_EGG);
			entries.method_45421(ModItems.RED_EGG);
			entries.method_45421(ModItems.ORANGE_EGG);
			entries.method_45421(ModItems.YELLOW_EGG);
			entries.method_45421(ModItems.CHAO_CRAFTING_TABLE);
			entries.method_45421(ModItems.CHAO_CHEST);
			entries.method_45421(ModItems.CHAO_CHEST_YELLOW);
			entries.method_45421(ModItems.CHAO_PC);
			entries.method_45421(ModItems.CHAO_KEY);
			entries.method_45421(ModItems.CHAO_ORE);
			entries.method_45421(ModItems.CHAO_COAL);
			entries.method_45421(ModItems.CHAO_BAR);
		})
		.method_47324();

	private ModCreativeTabs() {}

	/**
	 * Registers the tab.
	 */
	public static void init() {
		// Registers the tab object that was built at class load, and the key's id matches the
		// suffix of the title's translation key.
		class_2378.method_39197(class_7923.field_44687, CHAO_TAB_KEY, CHAO_TAB);
	}

}
