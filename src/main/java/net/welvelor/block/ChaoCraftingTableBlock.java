package net.welvelor.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.ModPackets;
import net.welvelor.network.OpenChaoCraftingTablePayload;
import net.welvelor.registry.ModEntities;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * The Chao Crafting Table. Its placer right-clicks it to pick, from the items their Chao have watched
 * them craft, what a Chao should craft here; a free Chao that knows the recipe then works at it,
 * taking ingredients from a blue Chao Chest beside it and filling a yellow one.
 */
public class ChaoCraftingTableBlock extends class_2248 implements class_2343 {

	public ChaoCraftingTableBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ChaoCraftingTableBlockEntity(pos, state);
	}

	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		if (!world.method_8608() && placer instanceof class_1657 player
				&& world.method_8321(pos) instanceof ChaoCraftingTableBlockEntity table) {
			table.setPlacerUuid(player.method_5667());
		}
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (world.method_8608() || !(world instanceof class_3218 sw) || !(player instanceof class_3222 sp)) {
			return class_1269.field_5812;
		}
		if (!(sw.method_8321(pos) instanceof ChaoCraftingTableBlockEntity table)) {
			return class_1269.field_5811;
		}
		UUID placer = table.getPlacerUuid();
		if (placer != null && !placer.equals(sp.method_5667())) {
			return class_1269.field_5811;
		}
		ModPackets.sendOpenChaoCraftingTable(sp, buildStatusPayload(sw, sp, table, pos));
		return class_1269.field_21466;
	}

	/**
	 * The table's status for {@code player}: every item one of their loaded Chao has seen crafted, with
	 * the names of the Chao that know it, the current target, the working Chao and why it waits.
	 */
	public static OpenChaoCraftingTablePayload buildStatusPayload(class_3218 world, class_3222 player,
			ChaoCraftingTableBlockEntity table, class_2338 pos) {
		Map<class_1792, List<String>> knownBy = new LinkedHashMap<>();
		for (ChaoEntity chao : world.method_18198(ModEntities.CHAO, c -> player.method_5667().equals(c.getParentUuid()))) {
			for (class_1792 item : chao.getSeenCraftedItems()) {
				knownBy.computeIfAbsent(item, k -> new ArrayList<>()).add(chao.method_5477().getString());
			}
		}
		List<String> itemIds = new ArrayList<>();
		List<List<String>> names = new ArrayList<>();
		knownBy.forEach((item, chaoNames) -> {
			itemIds.add(class_7923.field_41178.method_10221(item).toString());
			names.add(chaoNames);
		});
		class_2960 target = table.getTarget();
		String workingName = "";
		UUID working = table.getWorkingChaoUuid();
		if (working != null && world.method_14190(working) instanceof ChaoEntity worker) {
			workingName = worker.method_5477().getString();
		}
		return new OpenChaoCraftingTablePayload(pos, itemIds, target == null ? "" : target.toString(), workingName,
				table.getIdleReason(), names);
	}
}
