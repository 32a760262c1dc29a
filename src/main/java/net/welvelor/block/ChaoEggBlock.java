package net.welvelor.block;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.serialization.MapCodec;

import net.welvelor.breeding.ChaoPendingBredEggs;
import net.welvelor.breeding.ChaoPendingEggNames;
import net.welvelor.breeding.ChaoPendingRebirthEggs;
import net.welvelor.data.ChaoLineageData;
import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoTraits;
import net.welvelor.event.ChaoBornCallback;
import net.welvelor.registry.ModEntities;
import net.welvelor.util.ChaoGardenPortalHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;
import net.minecraft.class_9334;

/**
 * A Chao egg. It only hatches in the Chao Garden: once a player comes near, its hatch is scheduled,
 * and when that tick comes it becomes a Chao of its colour - or of the colour, lineage, traits, food
 * and skills a breeding stashed for it, or the very Chao that is being reborn from it - named with
 * any name a Name Tag gave it. Anywhere else it waits, and reminds a player nearby once.
 */
public class ChaoEggBlock extends class_2248 {
	public static final MapCodec<ChaoEggBlock> CODEC = method_54094(ChaoEggBlock::new);
	/**
	 * Set true when a hatch is scheduled; an egg placed anew starts false.
	 */
	public static final class_2746 HATCH_SCHEDULED = class_2746.method_11825("hatch_scheduled");

	/** "player|dimension|pos" of the eggs a player was already reminded about. */
	private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

	/**
	 * Used only for eggs that were not bred; bred eggs take their stashed colour.
	 */
	private final ChaoColor color;

	public ChaoEggBlock(class_4970.class_2251 settings) {
		this(settings, ChaoColor.DEFAULT);
	}

	protected ChaoEggBlock(class_4970.class_2251 settings, ChaoColor color) {
		super(settings);
		this.color = color;
		this.method_9590(this.method_9595().method_11664().method_11657(HATCH_SCHEDULED, false));
	}

	@Override
	protected MapCodec<? extends class_2248> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(HATCH_SCHEDULED);
	}

	/** Once per egg and player: tells a player near an egg outside the Garden that it won't hatch there. */
	public static void warnIfWrongDimension(class_3218 world, class_2338 pos, class_3222 player) {
		if (ChaoGardenPortalHelper.isChaoGarden(world)) {
			return;
		}
		// Keyed by player, dimension and packed position, so the same player is warned again about
		// an egg at another spot or in another dimension.
		String key = player.method_5667() + "|" + world.method_27983().method_29177() + "|" + pos.method_10063();
		// add is false when the key is already there, so each player sees the message once per
		// egg.
		if (WARNED.add(key)) {
			player.method_7353(class_2561.method_43470(
					"This Chao egg will only hatch in the Chao Garden - bring it there."), false);
		}
	}

	/** A renamed Name Tag used on the egg (not sneaking) gives the hatchling its name. */
	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
		// Other items, and sneaking players, are left to the default handling.
		if (!stack.method_31574(class_1802.field_8448) || player.method_5715()) {
			return class_9062.field_47731;
		}
		class_2561 name = stack.method_57824(class_9334.field_49631);
		// A tag that was never renamed, or renamed to blanks, names nothing.
		if (name == null || name.getString().isBlank()) {
			return class_9062.field_47731;
		}
		// The name is stashed only on the server; both sides report success so the client agrees
		// with the result.
		if (!world.method_8608()) {
			ChaoPendingEggNames.stash(world, pos, name.getString().trim());
			if (!player.method_7337()) {
				stack.method_7934(1);
			}
			player.method_7353(class_2561.method_43470("This egg will hatch as " + name.getString().trim() + "."), true);
		}
		return class_9062.method_55644(world.method_8608());
	}

	/** A player breaking the egg gets it back as an item that still carries what was stashed for it. */
	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (!world.method_8608()) {
			// All three are consumed even for creative players, so stashed data goes with the
			// broken block and is not picked up by a later egg at the same position.
			ChaoPendingBredEggs.BredEggData bred = ChaoPendingBredEggs.consume(world, pos);
			String name = ChaoPendingEggNames.consume(world, pos);
			class_2487 rebirth = ChaoPendingRebirthEggs.consume(world, pos);
			if (!player.method_7337()) {
				class_1799 drop = new class_1799(this);
				if (bred != null) ChaoPendingBredEggs.writeToStack(drop, bred);
				if (name != null) ChaoPendingEggNames.writeToStack(drop, name);
				if (rebirth != null) ChaoPendingRebirthEggs.writeToStack(drop, rebirth);
				class_2248.method_9577(world, pos, drop);
			}
		}
		// Runs after the drop so the default break behaviour still happens.
		return super.method_9576(world, pos, state, player);
	}

	/** The hatch, scheduled by a player coming near the egg in the Chao Garden. */
	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// A tick on an egg whose hatch was never scheduled does nothing.
		if (!state.method_11654(HATCH_SCHEDULED)) {
			return;
		}
		// Outside the Garden the flag is cleared so a later approach can schedule the hatch again.
		if (!ChaoGardenPortalHelper.isChaoGarden(world)) {
			world.method_8501(pos, state.method_11657(HATCH_SCHEDULED, false));
			return;
		}
		ChaoEntity chao = ModEntities.CHAO.method_5883(world);
		// If no Chao can be made, the egg and its stashed data stay in place.
		if (chao == null) {
			return;
		}
		// Consumed before the egg is replaced with air, while the stashes are still keyed to this
		// position.
		ChaoPendingBredEggs.BredEggData bred = ChaoPendingBredEggs.consume(world, pos);
		String name = ChaoPendingEggNames.consume(world, pos);
		class_2487 rebirth = ChaoPendingRebirthEggs.consume(world, pos);
		world.method_8501(pos, class_2246.field_10124.method_9564());

		if (rebirth != null) {
			// The reborn Chao's saved data is loaded first; position, angle and any Name Tag name
			// set below override what it carried.
			chao.method_5651(rebirth);
		}
		chao.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
		if (name != null) {
			chao.method_5665(class_2561.method_43470(name));
			chao.method_5880(true);
		}
		int generation = 0;
		UUID parentA = null;
		UUID parentB = null;
		// A reborn Chao keeps the colour, lineage and traits of its saved data: no birth is
		// recorded and no born event fires.
		if (rebirth == null) {
			chao.setChaoColor(bred != null ? ChaoColor.fromId(bred.colorId()) : color);
			if (bred != null) {
				parentA = bred.parentA();
				parentB = bred.parentB();
				ChaoLineageData lineage = ChaoLineageData.get(world.method_8503());
				// Checked before recordBirth adds this Chao, so firstborn means neither parent had
				// a recorded child yet.
				boolean firstborn = lineage.getChildren(parentA).isEmpty() && lineage.getChildren(parentB).isEmpty();
				// Records the name already set above; the generation it returns goes to the Chao
				// and its trait inheritance.
				generation = lineage.recordBirth(chao.method_5667(), parentA, parentB, chao.method_5477().getString(),
						bred.colorId(), world.method_8510());
				chao.setColorCarrierId(bred.carrierColorId());
				chao.setGeneration(generation);
				chao.applyBredTraits(
						new ChaoTraits.ParentTraitPool(bred.parentATraitIds(), bred.parentACarriedTraitIds(), bred.parentACarriedTraitGenerations()),
						new ChaoTraits.ParentTraitPool(bred.parentBTraitIds(), bred.parentBCarriedTraitIds(), bred.parentBCarriedTraitGenerations()),
						random, generation, firstborn);
				chao.applyBredFavoriteFood(bred.parentAFavoriteFoodId(), bred.parentBFavoriteFoodId(), random);
				chao.applySkillInheritance(bred.parentASkillLevels(), bred.parentBSkillLevels(), random);
			}
		}
		// Spawned before the event so listeners see the Chao in the world.
		world.method_8649(chao);
		if (rebirth == null) {
			ChaoBornCallback.EVENT.invoker().onChaoBorn(world, chao, generation, parentA, parentB);
		}
	}
}
