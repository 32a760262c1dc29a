// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: the worlds, players, recipes and loot of one
// integrated server, its tick, and the task queue handlers run on.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_1863 recipeManager = new class_1863();
    private final class_3324 playerManager = new class_3324();
    private final class_3312 userCache = new class_3312();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Loot loot = (w, s, t) -> List.of();
    private int ticks;

    /** Adds a world (the host's start does this). */
    public void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
    }

    /** What a block broken in a world with a tool drops. */
    @FunctionalInterface
    public interface Loot {
        List<class_1799> drops(class_3218 world, class_2680 state, class_1799 tool);
    }

    /** Sets what broken blocks drop (the host reads the loot tables). */
    public void setLoot(Loot loot) {
        this.loot = loot;
    }

    /** What a block broken in a world with a tool drops. */
    public List<class_1799> lootDrops(class_3218 world, class_2680 state, class_1799 tool) {
        return loot.drops(world, state, tool);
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
        return new ArrayList<>(worlds.values());
    }

    /** getRecipeManager */
    public class_1863 method_3772() {
        return recipeManager;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getUserCache */
    public class_3312 method_3793() {
        return userCache;
    }

    /** execute(task): runs on the server's next tick */
    public synchronized void execute(Runnable task) {
        tasks.add(task);
    }

    private synchronized Runnable nextTask() {
        return tasks.poll();
    }

    /** One server tick: queued tasks, then every world. */
    public void tick() {
        ticks++;
        Runnable task;
        while ((task = nextTask()) != null) task.run();
        for (class_3218 world : method_3738()) world.method_18765(() -> true);
    }

    /** Called when a player has moved to another world. */
    public void onPlayerChangedWorld(class_3222 player, class_3218 origin, class_3218 destination) {
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
    }

    /** Saves every world's data. */
    public void save() {
        for (class_3218 world : method_3738()) world.method_17983().method_125();
    }
}
