// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerWorld (intermediary class_3218).
package net.minecraft;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, File dataDir) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDir, method_30349());
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    @Override
    public class_1863 method_8433() {
        return server.method_3772();
    }
}
