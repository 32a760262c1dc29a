package net.welvelor.block;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

/**
 * A Chao Chest: the blue one holds a Chao Crafting Table's ingredients, the yellow one takes what the
 * Chao crafts. Right-clicking opens its inventory; breaking it drops what it holds.
 */
public class ChaoChestBlock extends class_2248 implements class_2343 {

	public ChaoChestBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ChaoChestBlockEntity(pos, state);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (world.method_8608()) {
			return class_1269.field_5812;
		}
		if (world.method_8321(pos) instanceof ChaoChestBlockEntity chest) {
			player.method_17355(new class_747((syncId, inventory, p) -> class_1707.method_19245(syncId, inventory, chest),
					this.method_9518()));
		}
		return class_1269.field_21466;
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		class_1264.method_54291(state, newState, world, pos);
		super.method_9536(state, world, pos, newState, moved);
	}
}
