package net.welvelor.block;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/** The Chao Garden portal; each block carries the block entity that teleports a player standing in it. */
public class ChaoGardenPortalBlock extends class_2248 implements class_2343 {

	public ChaoGardenPortalBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ChaoGardenPortalBlockEntity(pos, state);
	}
}
