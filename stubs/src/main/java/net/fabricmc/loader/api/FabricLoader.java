// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader: where the game directory and config live.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private volatile Path gameDir = Paths.get(System.getProperty("welvelor.gameDir", ".")).toAbsolutePath().normalize();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Does not create it, unlike Fabric Loader.
        return gameDir.resolve("config");
    }

    /** Points the game directory elsewhere (the start and tests use a folder of their own). */
    public void setGameDir(Path dir) {
        this.gameDir = dir.toAbsolutePath().normalize();
    }
}
