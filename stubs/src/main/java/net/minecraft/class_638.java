// Stand-in for Minecraft 1.21.1 net.minecraft.client.world.ClientWorld (intermediary class_638): in the integrated
// game the client sees the blocks and the very entities of the server world its player is in.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * Most lookups go to the server world that the supplier returns on each call, unlike Minecraft's
 * client world, which keeps its own chunks and entities.
 */
public class class_638 extends class_1937 {
    private final Supplier<class_3218> serverWorld;

    public class_638(class_5321<class_1937> key, class_2874 dimension, Supplier<class_3218> serverWorld) {
        super(key, dimension, true);
        this.serverWorld = serverWorld;
    }

    private class_3218 server() {
        return serverWorld.get();
    }

    @Override
    public class_5321<class_1937> method_27983() {
        return server().method_27983();
    }

    @Override
    public class_1863 method_8433() {
        return server().method_8433();
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public long method_8510() {
        return server().method_8510();
    }

    @Override
    public long method_8532() {
        return server().method_8532();
    }

    @Override
    public boolean method_8419() {
        return server().method_8419();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server().method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return server().method_8321(pos);
    }

    @Override
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return server().method_8497(chunkX, chunkZ);
    }

    @Override
    public boolean method_22340(class_2338 pos) {
        return server().method_22340(pos);
    }

    /**
     * Always false with nothing set, unlike Minecraft, whose client world sets the block.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return false;
    }

    @Override
    public class_1297 method_8469(int id) {
        return server().method_8469(id);
    }

    @Override
    public Iterable<class_1297> entities() {
        return server().entities();
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        return false;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return server().method_8333(except, box, predicate);
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        return server().method_18023(filter, box, predicate);
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return server().method_18456();
    }
}
