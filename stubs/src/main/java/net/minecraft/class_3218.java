// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerWorld (intermediary class_3218): a server world whose
// chunks its chunk generator makes, with scheduled block ticks, saved data and the Fabric entity and tick events.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private record ScheduledTick(class_2338 pos, class_2248 block, long dueTime) {
    }

    private final MinecraftServer server;
    private final class_2794 chunkGenerator;
    private final class_26 persistentStateManager;
    private final long seed;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension, class_2794 chunkGenerator,
                      long seed, File dataDir) {
        super(key, dimension, false);
        this.server = server;
        this.chunkGenerator = chunkGenerator;
        this.seed = seed;
        this.persistentStateManager = new class_26(dataDir, method_30349());
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getSeed */
    public long method_8412() {
        return seed;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    @Override
    public class_1863 method_8433() {
        return server.method_3772();
    }

    @Override
    protected class_2818 createChunk(class_1923 pos) {
        class_2818 chunk = new class_2818(this, pos);
        class_3233 region = new class_3233(this, chunk);
        class_7138 noise = new class_7138(seed);
        class_5138 structures = new class_5138();
        chunkGenerator.method_12088(new class_6748(), noise, structures, chunk).join();
        chunkGenerator.method_12110(region, structures, noise, chunk);
        chunkGenerator.method_12108(region, seed, noise, new class_4543(), structures, chunk, class_2893.class_2894.field_13169);
        return chunk;
    }

    @Override
    protected List<class_1799> dropsOf(class_2680 state, class_1799 tool) {
        return server.lootDrops(this, state, tool);
    }

    // ---- time and weather ----

    /** setTimeOfDay */
    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    // ---- ticking ----

    /** tick(shouldKeepTicking) */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        // Time and time of day both go up by one on every call here. The game advances time of day
        // only while the daylight cycle rule is on, and its tick also runs weather, random block
        // ticks and block entities, which this tick leaves out.
        time++;
        timeOfDay++;
        runScheduledTicks();
        // Every entity that is not removed is ticked here, riders included. The game ticks only
        // entities without a vehicle and ticks riders through their vehicle.
        for (class_1297 e : new ArrayList<>(entitiesById.values())) {
            if (!e.method_31481()) e.method_5773();
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext();) {
            ScheduledTick t = it.next();
            if (t.dueTime() <= time) {
                due.add(t);
                it.remove();
            }
        }
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_27852(t.block())) {
                state.method_26199(this, t.pos(), field_9229);
            }
        }
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        ScheduledTick tick = new ScheduledTick(pos.method_10062(), block, time + delay);
        for (ScheduledTick t : scheduledTicks) {
            if (t.pos().equals(tick.pos()) && t.block() == block) return;
        }
        scheduledTicks.add(tick);
    }

    // ---- entities ----

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void onEntityUnloaded(class_1297 entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** getEntity(uuid) */
    public class_1297 method_14190(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    /** iterateEntities: a live view, as the game's is */
    public Iterable<class_1297> method_27909() {
        return Collections.unmodifiableCollection(entitiesById.values());
    }

    /** getEntitiesByType(filter, predicate) */
    public <T extends class_1297> List<T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entitiesById.values()) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && predicate.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entitiesById.values()) {
            if (e instanceof class_3222 p) players.add(p);
        }
        return players;
    }

    // ---- sound and particles ----

    /** playSound: sounds are only looks here, none is heard */
    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** spawnParticles(particle, x, y, z, count, dx, dy, dz, speed): particles are only looks, none is shown */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                 double dx, double dy, double dz, double speed) {
        // Returns the count that was asked for. The game instead returns the number of players the
        // particle packet was sent to.
        return count;
    }
}
