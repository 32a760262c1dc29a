/*
 * Keeps a chest's slots as a fixed-length list of item stacks that the inventory methods read and
 * write directly, and rebuilds that list from saved block data on load. Slot writes made through
 * the split and set methods mark the block entity changed so the contents get saved.
 */
package net.welvelor.block;

import net.welvelor.registry.ModBlockEntities;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/** The 27-slot inventory of a Chao Chest, saved with the block. */
public class ChaoChestBlockEntity extends class_2586 implements class_1263 {

	private static final int SIZE = 27;

	private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

	public ChaoChestBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.CHAO_CHEST, pos, state);
	}

	@Override
	public int method_5439() {
		return SIZE;
	}

	@Override
	public boolean method_5442() {
		for (class_1799 stack : items) {
			if (!stack.method_7960()) return false;
		}
		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return items.get(slot);
	}

	/**
	 * Splits up to amount off the slot's stack, e.g. a slot of 10 with amount 4 returns 4 and
	 * leaves 6; an empty slot or a non-positive amount returns the empty stack and marks nothing
	 * changed.
	 */
	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 stack = items.get(slot);
		if (stack.method_7960() || amount <= 0) {
			return class_1799.field_8037;
		}
		class_1799 taken = stack.method_7971(amount);
		// If the split took the whole stack, the slot is reset to the shared empty stack.
		if (stack.method_7960()) {
			items.set(slot, class_1799.field_8037);
		}
		this.method_5431();
		return taken;
	}

	/**
	 * Takes the whole stack out by swapping in the empty stack and returning the previous stack
	 * unchanged.
	 */
	@Override
	public class_1799 method_5441(int slot) {
		class_1799 stack = items.get(slot);
		items.set(slot, class_1799.field_8037);
		return stack;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items.set(slot, stack);
		this.method_5431();
	}

	/**
	 * Usable only while this block entity is still the one at its position and the player is
	 * within a squared distance of 64 (8 blocks) of the block's centre.
	 */
	@Override
	public boolean method_5443(class_1657 player) {
		return this.field_11863 != null && this.field_11863.method_8321(this.field_11867) == this
				&& player.method_5707(class_243.method_24953(this.field_11867)) <= 64.0;
	}

	@Override
	public void method_5448() {
		items.clear();
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11007(nbt, registries);
		class_1262.method_5426(nbt, items, registries);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11014(nbt, registries);
		// Cleared first so slots missing from the saved data come back empty instead of keeping
		// earlier stacks.
		items.clear();
		class_1262.method_5429(nbt, items, registries);
	}
}
