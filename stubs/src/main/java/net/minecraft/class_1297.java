// Stand-in for Minecraft 1.21.1 net.minecraft.entity.Entity (intermediary class_1297): an id, a UUID and a world.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_5568 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private int id = NEXT_ID.getAndIncrement();
    protected UUID field_6021 = UUID.randomUUID();
    private class_1937 world;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    @Override
    public int method_5628() {
        return id;
    }

    /** setId */
    public void method_5838(int id) {
        this.id = id;
    }

    @Override
    public UUID method_5667() {
        return field_6021;
    }

    /** setUuid */
    public void method_5826(UUID uuid) {
        this.field_6021 = uuid;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** setWorld */
    public void method_51502(class_1937 world) {
        this.world = world;
    }
}
