/*
 * Drives a free, owned Chao to a crafting table of its owner and crafts there on a timer. The
 * start check scans loaded chunks for a matching table at most once every SEARCH_INTERVAL_TICKS
 * calls and stores its position on the Chao. Start claims the table with the Chao's UUID, and the
 * continue check goes on only while that claim, the known target and the Chao's availability hold.
 * Each tick walks into reach, then crafts once per interval through the ChaoAutoCraftRecipes
 * helpers. Stop drops the claim and the stored position.
 */
package net.welvelor.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.welvelor.block.ChaoChestBlockEntity;
import net.welvelor.block.ChaoCraftingTableBlockEntity;
import net.welvelor.registry.ModBlocks;
import net.welvelor.util.ChaoAutoCraftRecipes;
import net.minecraft.class_1263;
import net.minecraft.class_1352;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3955;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import org.jetbrains.annotations.Nullable;

/**
 * A free Chao that knows the recipe a Chao Crafting Table of its owner is set to walks over and works
 * there: it takes the ingredients from the blue Chao Chest beside the table, puts the result into the
 * yellow one and earns Crafting XP. When the ingredients run out or the yellow chest is full it waits
 * by the table instead of dropping the job; when its owner unassigns it, it lets go.
 */
public class ChaoAutoCraftGoal extends class_1352 {
	/**
	 * Counted in start-check calls, not in world time.
	 */
	private static final int SEARCH_INTERVAL_TICKS = 40;
	private static final int SEARCH_CHUNK_RADIUS = 3;
	private static final int CRAFT_INTERVAL_TICKS = 40;
	private static final double WORK_DISTANCE_SQ = 2.5 * 2.5;
	/** After being unassigned, the Chao does not take a table again for this long. */
	private static final int RELEASE_COOLDOWN_TICKS = 6000;

	private final ChaoEntity chao;
	/**
	 * Starts at 0, so the first start check already searches (0 decremented to -1).
	 */
	private int searchCooldown;
	/**
	 * World time before which the start check refuses; 0 until the first release.
	 */
	private long releasedUntil;
	private int craftTimer;

	public ChaoAutoCraftGoal(ChaoEntity chao) {
		this.chao = chao;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		if (!(chao.method_37908() instanceof class_3218 sw) || !chao.isFreeForAutoCraftWork() || chao.getParentUuid() == null) {
			return false;
		}
		// The release check comes first, so searchCooldown does not count down while released;
		// after a release at time T, no search happens before T + 6000.
		if (sw.method_8510() < releasedUntil || --searchCooldown > 0) {
			return false;
		}
		searchCooldown = SEARCH_INTERVAL_TICKS;
		class_2338 tablePos = findTable(sw);
		if (tablePos == null) {
			return false;
		}
		// The continue, start, tick and stop methods all find the table again through this stored
		// position.
		chao.setActiveCraftingTablePos(tablePos);
		return true;
	}

	@Override
	public boolean method_6266() {
		if (chao.isCraftingReleaseRequested() || !chao.isFreeForAutoCraftWork()) {
			return false;
		}
		ChaoCraftingTableBlockEntity table = activeTable();
		// Fails once the table is broken, is set to an item the Chao hasn't seen, or holds another
		// UUID as its working Chao.
		return table != null && knowsTarget(table.getTarget()) && chao.method_5667().equals(table.getWorkingChaoUuid());
	}

	@Override
	public void method_6269() {
		ChaoCraftingTableBlockEntity table = activeTable();
		if (table != null) {
			// This claim is what makes findTable pass over the table for other Chao.
			table.setWorkingChaoUuid(chao.method_5667());
		}
		craftTimer = CRAFT_INTERVAL_TICKS;
	}

	@Override
	public void method_6270() {
		ChaoCraftingTableBlockEntity table = activeTable();
		// Clears only a claim this Chao holds, so stopping never frees a table another Chao took.
		if (table != null && chao.method_5667().equals(table.getWorkingChaoUuid())) {
			table.setWorkingChaoUuid(null);
		}
		if (chao.isCraftingReleaseRequested()) {
			chao.setCraftingReleaseRequested(false);
			// Only an owner's release starts the cooldown; stopping for any other reason lets the
			// Chao search again at the next interval.
			releasedUntil = chao.method_37908().method_8510() + RELEASE_COOLDOWN_TICKS;
		}
		chao.setActiveCraftingTablePos(null);
		chao.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		class_2338 pos = chao.getActiveCraftingTablePos();
		ChaoCraftingTableBlockEntity table = activeTable();
		if (pos == null || table == null || !(chao.method_37908() instanceof class_3218 sw)) {
			return;
		}
		chao.method_5988().method_20248(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
		// Squared distance against 2.5 squared, so the Chao works within 2.5 blocks of the table.
		if (chao.method_5707(class_243.method_24955(pos)) > WORK_DISTANCE_SQ) {
			// Paths only when idle, so a path already under way isn't restarted every tick.
			if (chao.method_5942().method_6357()) {
				chao.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 1.0);
			}
			return;
		}
		chao.method_5942().method_6340();
		// The timer runs only while in reach, so a craft comes 40 in-reach ticks after arriving or
		// after the last craft.
		if (--craftTimer > 0) {
			return;
		}
		craftTimer = CRAFT_INTERVAL_TICKS;
		craftOnce(sw, pos, table);
	}

	private void craftOnce(class_3218 sw, class_2338 pos, ChaoCraftingTableBlockEntity table) {
		class_1263 input = adjacentChest(sw, pos, true);
		class_1263 output = adjacentChest(sw, pos, false);
		// With either chest missing, the reason is recorded on the table and the Chao tries again
		// next interval.
		if (input == null || output == null) {
			table.setIdleReason("Needs a blue and a yellow Chao Chest beside the table");
			return;
		}
		class_1792 item = class_7923.field_41178.method_10223(table.getTarget());
		class_8786<class_3955> recipe = ChaoAutoCraftRecipes.findCraftableRecipe(sw, input, item);
		if (recipe == null) {
			table.setIdleReason("Waiting for ingredients in the blue chest");
			return;
		}
		class_1799 result = recipe.comp_1933().method_8110(sw.method_30349());
		// Checked before consuming, so a full yellow chest never costs ingredients.
		if (!ChaoAutoCraftRecipes.hasRoomForOutput(output, result)) {
			table.setIdleReason("The yellow chest is full");
			return;
		}
		class_1799 crafted = ChaoAutoCraftRecipes.consumeIngredientsAndDeposit(sw, input, output, recipe);
		// An empty result keeps the previous idle reason and grants no XP.
		if (crafted.method_7960()) {
			return;
		}
		// An empty reason marks the table as working.
		table.setIdleReason("");
		chao.addSkillExp(ChaoEntity.SKILL_INDEX_CRAFTING, ChaoCraftingWatchXp.xpPerCraftedItem(crafted.method_7909()));
		chao.registerAutoCraftDelivery(table.getPlacerUuid());
	}

	/** A table of the Chao's owner, set to an item the Chao knows, that no other Chao works at. */
	@Nullable
	private class_2338 findTable(class_3218 sw) {
		UUID owner = chao.getParentUuid();
		// Block to chunk coordinates; the loops cover 7 x 7 = 49 chunks around the Chao.
		int cx = chao.method_31477() >> 4;
		int cz = chao.method_31479() >> 4;
		for (int dx = -SEARCH_CHUNK_RADIUS; dx <= SEARCH_CHUNK_RADIUS; dx++) {
			for (int dz = -SEARCH_CHUNK_RADIUS; dz <= SEARCH_CHUNK_RADIUS; dz++) {
				// Only chunks the world reports loaded are searched.
				if (!sw.method_22340(new class_2338((cx + dx) << 4, 0, (cz + dz) << 4))) {
					continue;
				}
				for (class_2586 be : sw.method_8497(cx + dx, cz + dz).method_12214().values()) {
					// The first match in scan order wins, not the nearest; a table this Chao
					// already claims also matches so it can resume. owner is non-null because the
					// start check rejects a Chao without one.
					if (be instanceof ChaoCraftingTableBlockEntity table && owner.equals(table.getPlacerUuid())
							&& knowsTarget(table.getTarget())
							&& (table.getWorkingChaoUuid() == null || chao.method_5667().equals(table.getWorkingChaoUuid()))) {
						return table.method_11016();
					}
				}
			}
		}
		return null;
	}

	private boolean knowsTarget(@Nullable class_2960 target) {
		// Resolves the id through the item registry and checks it against the items this Chao has
		// seen crafted.
		return target != null && chao.getSeenCraftedItems().contains(class_7923.field_41178.method_10223(target));
	}

	@Nullable
	private ChaoCraftingTableBlockEntity activeTable() {
		class_2338 pos = chao.getActiveCraftingTablePos();
		if (pos == null) {
			return null;
		}
		// Also null when the block there no longer holds a crafting table, which ends the goal
		// through the continue check.
		return chao.method_37908().method_8321(pos) instanceof ChaoCraftingTableBlockEntity table ? table : null;
	}

	/** The blue (input) or yellow (output) Chao Chest on one of the table's four sides. */
	@Nullable
	private static class_1263 adjacentChest(class_3218 sw, class_2338 pos, boolean input) {
		// Four horizontal sides in a fixed order; the first qualifying chest wins.
		for (class_2350 side : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
			class_2338 p = pos.method_10093(side);
			boolean blue = sw.method_8320(p).method_27852(ModBlocks.CHAO_CHEST);
			boolean yellow = sw.method_8320(p).method_27852(ModBlocks.CHAO_CHEST_YELLOW);
			// Needs both the matching chest block and a ChaoChestBlockEntity at that spot.
			if ((input ? blue : yellow) && sw.method_8321(p) instanceof ChaoChestBlockEntity chest) {
				return chest;
			}
		}
		return null;
	}
}
