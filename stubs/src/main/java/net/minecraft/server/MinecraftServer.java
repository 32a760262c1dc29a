// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: the worlds and the recipes of one server.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_1863 recipeManager = new class_1863();

    /** Adds a world (the host's start does this). */
    public void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getWorld(key) */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    /** getRecipeManager */
    public class_1863 method_3772() {
        return recipeManager;
    }
}
