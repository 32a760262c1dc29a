package net.welvelor.client;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_746;

/** Per-player file storage for client-side Chao state. */
@Environment(EnvType.CLIENT)
public final class ChaoClientStorage {

    private ChaoClientStorage() {}

    /** UUID string of the local player, or "unknown" when there is none. */
    public static String currentPlayerId() {
        class_746 player = class_310.method_1551().field_1724;
        // With no player, every caller shares the "unknown" folder, so data saved then is not tied
        // to any player.
        return player != null ? player.method_5667().toString() : "unknown";
    }

    /** Full path to a per-player client data file inside the game config directory. */
    public static Path playerConfigFile(String filename) {
        // Resolves to config/welvelor/players/<id>/<filename>. No directories are created here, so
        // writers must create the parents first.
        return FabricLoader.getInstance().getConfigDir()
                .resolve("welvelor")
                .resolve("players")
                .resolve(currentPlayerId())
                .resolve(filename);
    }
}
