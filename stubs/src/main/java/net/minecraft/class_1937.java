// Stand-in for Minecraft 1.21.1 net.minecraft.world.World (intermediary class_1937): blocks in chunks, block
// entities, entities, time and weather.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    public final boolean field_9236; // isClient
    private final class_5321<class_1937> registryKey;
    private final class_2874 dimension;
    protected final class_5819 field_9229 = class_5819.method_43047(); // random
    protected final Map<class_1923, class_2818> chunks = new HashMap<>();
    protected final Map<Integer, class_1297> entitiesById = new LinkedHashMap<>();
    protected final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    protected boolean thundering;
    private class_2338 spawnPos = class_2338.field_10980;

    protected class_1937(class_5321<class_1937> registryKey, class_2874 dimension, boolean isClient) {
        this.registryKey = registryKey;
        this.dimension = dimension;
        this.field_9236 = isClient;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    @Override
    public class_2874 method_8597() {
        return dimension;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5455 method_30349() {
        return class_5455.field_40585;
    }

    @Override
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registryRef) {
        @SuppressWarnings("unchecked")
        class_2378<T> registry = (class_2378<T>) class_7923.byKey(registryRef);
        return class_7225.of(registry);
    }

    /** getRecipeManager */
    public abstract class_1863 method_8433();

    @Override
    public abstract MinecraftServer method_8503();

    @Override
    public class_5819 method_8409() {
        return field_9229;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    // ---- time and weather ----

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getTimeOfDay */
    public long method_8532() {
        return timeOfDay;
    }

    /** isDay */
    public boolean method_8530() {
        // Uses time of day and thunder only; Minecraft reads sky darkness, which rain raises, and
        // never calls a fixed-time dimension day.
        long t = timeOfDay % 24000L;
        return (t < 12542L || t > 23460L) && !thundering;
    }

    /** isNight */
    public boolean method_23886() {
        return !method_8530();
    }

    /** isRaining */
    public boolean method_8419() {
        return raining;
    }

    /** isThundering */
    public boolean method_8546() {
        return thundering;
    }

    /** hasRain(pos): it rains and nothing is above the position */
    public boolean method_8520(class_2338 pos) {
        if (!raining) return false;
        // Only the heightmap is checked; Minecraft also needs visible sky and a biome where rain,
        // not snow, falls.
        return method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        return spawnPos;
    }

    // ---- blocks ----

    /** getChunk(x, z) */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new class_1923(chunkX, chunkZ), this::createChunk);
    }

    /** Makes a chunk that is not loaded yet. */
    protected class_2818 createChunk(class_1923 pos) {
        return new class_2818(this, pos);
    }

    @Override
    public boolean method_22340(class_2338 pos) {
        return chunks.containsKey(new class_1923(pos));
    }

    /** isInBuildLimit */
    public boolean method_24794(class_2338 pos) {
        // Because of abs, -30000000 itself is outside here but inside in Minecraft.
        return !method_31601(pos.method_10264()) && Math.abs(pos.method_10263()) < 30000000 && Math.abs(pos.method_10260()) < 30000000;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Out-of-height positions give plain air; Minecraft gives void air.
        if (method_31601(pos.method_10264())) return class_2246.field_10124.method_9564();
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    /** setBlockState(pos, state) */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored: no neighbour updates, listener calls or onBlockAdded follow,
        // unlike in Minecraft.
        if (!method_24794(pos)) return false;
        pos = pos.method_10062();
        class_2818 chunk = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
        class_2680 old = chunk.method_12010(pos, state, false);
        if (old == state) return false;
        if (old != null && !field_9236) old.method_26197(this, pos, state, false);
        if (old != null && old.method_26204() != state.method_26204()) {
            chunk.blockEntities.remove(pos);
        }
        if (state.method_26204() instanceof class_2343 provider && chunk.method_8321(pos) == null) {
            class_2586 be = provider.method_10123(pos, state);
            if (be != null) {
                be.method_31662(this);
                chunk.blockEntities.put(pos, be);
            }
        } else if (chunk.method_8321(pos) != null) {
            chunk.method_8321(pos).method_31664(state);
        }
        return true;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8321(pos);
    }

    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) dropLoot(state, pos, class_1799.field_8037);
        // Always leaves air; Minecraft leaves the block's fluid, so a waterlogged block becomes
        // water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Drops a broken block's loot for the tool that broke it. */
    public void dropLoot(class_2680 state, class_2338 pos, class_1799 tool) {
        for (class_1799 stack : dropsOf(state, tool)) class_2248.method_9577(this, pos, stack);
    }

    /** What a broken block drops for a tool (its loot table, when the world has one). */
    protected List<class_1799> dropsOf(class_2680 state, class_1799 tool) {
        // Nothing drops unless a subclass overrides this; Minecraft rolls the block's loot table.
        return List.of();
    }

    // ---- entities ----

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return entitiesById.get(id);
    }

    /** All entities of the world, in the order they were added. */
    public Iterable<class_1297> entities() {
        return new ArrayList<>(entitiesById.values());
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // A removed entity is revived and a reused UUID overwrites the old entry; Minecraft's
        // server world refuses both and returns false.
        if (entity.method_31481()) entity.unsetRemoved();
        entity.method_51502(this);
        entitiesById.put(entity.method_5628(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        onEntityAdded(entity);
        return true;
    }

    /** Called once an entity is in the world. */
    protected void onEntityAdded(class_1297 entity) {
    }

    /** Takes a removed entity out of the world. */
    public void onEntityRemoved(class_1297 entity) {
        if (entitiesById.remove(entity.method_5628()) != null) {
            entitiesByUuid.remove(entity.method_5667());
            onEntityUnloaded(entity);
        }
    }

    /** Called once an entity has left the world. */
    protected void onEntityUnloaded(class_1297 entity) {
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entitiesById.values()) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && (predicate == null || predicate.test(e))) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entitiesById.values()) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && e.method_5829().method_994(box) && (predicate == null || predicate.test(t))) out.add(t);
        }
        return out;
    }

    // ---- sound ----

    /** playSound(except, x, y, z, sound, category, volume, pitch) */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /**
     * Scheduled ticks are dropped; Minecraft queues the block to tick after the delay.
     */
    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }
}
