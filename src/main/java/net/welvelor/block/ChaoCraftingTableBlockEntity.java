package net.welvelor.block;

import java.util.UUID;

import net.welvelor.registry.ModBlockEntities;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import org.jetbrains.annotations.Nullable;

/**
 * A Chao Crafting Table's state: who placed it (only they may set it up), the item its Chao should
 * craft, the Chao working at it, and why that Chao is waiting when it is.
 */
public class ChaoCraftingTableBlockEntity extends class_2586 {

	@Nullable
	private UUID placerUuid;
	@Nullable
	private class_2960 target;
	@Nullable
	private UUID workingChaoUuid;
	private String idleReason = "";

	public ChaoCraftingTableBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.CHAO_CRAFTING_TABLE, pos, state);
	}

	/** The player who placed the table; null lets anyone use it. */
	@Nullable
	public UUID getPlacerUuid() {
		return placerUuid;
	}

	public void setPlacerUuid(@Nullable UUID placerUuid) {
		this.placerUuid = placerUuid;
		this.method_5431();
	}

	@Nullable
	public class_2960 getTarget() {
		return target;
	}

	/** Sets the item to craft; null clears it. */
	public void setTarget(@Nullable class_2960 target) {
		this.target = target;
		this.idleReason = "";
		this.method_5431();
	}

	@Nullable
	public UUID getWorkingChaoUuid() {
		return workingChaoUuid;
	}

	public void setWorkingChaoUuid(@Nullable UUID workingChaoUuid) {
		this.workingChaoUuid = workingChaoUuid;
		if (workingChaoUuid == null) {
			this.idleReason = "";
		}
		this.method_5431();
	}

	/** Why the working Chao is waiting, or "" when it is not. */
	public String getIdleReason() {
		return idleReason;
	}

	public void setIdleReason(String idleReason) {
		this.idleReason = idleReason;
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11007(nbt, registries);
		if (placerUuid != null) nbt.method_25927("Placer", placerUuid);
		if (target != null) nbt.method_10582("Target", target.toString());
		if (workingChaoUuid != null) nbt.method_25927("WorkingChao", workingChaoUuid);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11014(nbt, registries);
		placerUuid = nbt.method_25928("Placer") ? nbt.method_25926("Placer") : null;
		target = nbt.method_10545("Target") ? class_2960.method_12829(nbt.method_10558("Target")) : null;
		workingChaoUuid = nbt.method_25928("WorkingChao") ? nbt.method_25926("WorkingChao") : null;
	}
}
