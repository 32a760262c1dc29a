/*
 * Runs when a player takes an item from a crafting table. It finds each living Chao following that
 * player within 8 blocks. Each of them records the item, may register a crafting milestone and
 * gains Crafting XP. The player is then sent the skill change for each one.
 */
package net.welvelor.entity;

import java.util.List;

import net.welvelor.network.ModPackets;
import net.welvelor.registry.ModEntities;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * A player's following Chao watch them craft at a crafting table: each one within 8 blocks
 * remembers the recipe and earns Crafting XP for the item.
 */
public final class ChaoCraftingWatch {

	private static final double WATCH_RANGE = 8.0;

	private ChaoCraftingWatch() {}

	public static void onCraftingTableTake(class_3222 player, class_1799 stack) {
		// An empty stack or a non-server world ends the call with no effect.
		if (stack.method_7960() || !(player.method_37908() instanceof class_3218 sw)) {
			return;
		}
		class_1792 item = stack.method_7909();
		// The grown bounding box is a coarse cube. The predicate then checks the true distance of
		// 8.
		List<ChaoEntity> watchers = sw.method_18023(ModEntities.CHAO, player.method_5829().method_1014(WATCH_RANGE),
				chao -> chao.method_5805() && chao.isFollowing() && chao.getFollowTarget() == player
						&& chao.method_24516(player, WATCH_RANGE));
		for (ChaoEntity chao : watchers) {
			// The milestone check only runs when the item is newly recorded, so repeat crafts
			// never trigger it.
			if (chao.addSeenCraftedItem(item) && chao.isCraftingRecipeMilestone(chao.getSeenCraftedItems().size())) {
				chao.registerCraftingMilestone(player);
			}
			int index = ChaoEntity.SKILL_INDEX_CRAFTING;
			int oldLevel = chao.getSkillLevel(index);
			// The old level and XP are read before the XP is added so the packet can show the
			// change.
			int oldExp = chao.getSkillExp(index);
			chao.addSkillExp(index, ChaoCraftingWatchXp.xpPerCraftedItem(item));
			ModPackets.sendSkillGain(player, index, oldLevel, oldExp, chao.getSkillLevel(index), chao.getSkillExp(index));
		}
	}
}
