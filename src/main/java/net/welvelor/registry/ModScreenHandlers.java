package net.welvelor.registry;

import net.welvelor.screen.ChaoInventoryScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's screen handler types.
 * Holds the registered ScreenHandlerType of each of its GUIs.
 */
public final class ModScreenHandlers {
	/**
	 * The factory receives a ChaoInvData decoded with PACKET_CODEC. Whatever opens this screen
	 * must provide data that codec can encode.
	 */
	public static final ExtendedScreenHandlerType<ChaoInventoryScreenHandler, ChaoInventoryScreenHandler.ChaoInvData> CHAO_INVENTORY =
		class_2378.method_10230(
			class_7923.field_41187,
			class_2960.method_60655("welvelor", "chao_inventory"),
			new ExtendedScreenHandlerType<>(
				(syncId, inv, data) -> new ChaoInventoryScreenHandler(syncId, inv, data),
				ChaoInventoryScreenHandler.ChaoInvData.PACKET_CODEC
			)
		);

	/**
	 * Loads the class on the first call, which registers the screen handler types.
	 */
	public static void init() {
		// intentionally empty
	}
}
