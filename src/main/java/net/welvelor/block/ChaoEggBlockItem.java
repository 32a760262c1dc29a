/*
 * On the server, after the egg block is placed, reads the three kinds of hatch data the stack may
 * carry (bred-egg data, a name and a rebirth tag) and stashes each one found under the new
 * position. Then it returns the base placement result unchanged.
 */
package net.welvelor.block;

import net.welvelor.breeding.ChaoPendingBredEggs;
import net.welvelor.breeding.ChaoPendingEggNames;
import net.welvelor.breeding.ChaoPendingRebirthEggs;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

/** A Chao egg as an item: placing it puts back at the new spot whatever its stack carried for the hatch. */
public class ChaoEggBlockItem extends class_1747 {

	public ChaoEggBlockItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
	}

	@Override
	protected boolean method_7710(class_2338 pos, class_1937 world, class_1657 player, class_1799 stack, class_2680 state) {
		// Only the server stashes. On the client the stack is not read and the base call runs
		// alone.
		if (!world.method_8608()) {
			ChaoPendingBredEggs.BredEggData bred = ChaoPendingBredEggs.readFromStack(stack);
			// Each kind is optional and checked on its own, so a stack may carry any mix of the
			// three.
			if (bred != null) ChaoPendingBredEggs.stash(world, pos, bred);
			String name = ChaoPendingEggNames.readFromStack(stack);
			if (name != null) ChaoPendingEggNames.stash(world, pos, name);
			class_2487 rebirth = ChaoPendingRebirthEggs.readFromStack(stack);
			if (rebirth != null) ChaoPendingRebirthEggs.stash(world, pos, rebirth);
		}
		return super.method_7710(pos, world, player, stack, state);
	}
}
