// Stand-in for Minecraft 1.21.1 net.minecraft.world.CollisionView (intermediary class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    /** isSpaceEmpty(entity, box): no solid block inside the box */
    default boolean method_8587(class_1297 entity, class_238 box) {
        int x0 = class_3532.method_15357(box.field_1323), x1 = class_3532.method_15384(box.field_1320) - 1;
        int y0 = class_3532.method_15357(box.field_1322), y1 = class_3532.method_15384(box.field_1325) - 1;
        int z0 = class_3532.method_15357(box.field_1321), z1 = class_3532.method_15384(box.field_1324) - 1;
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            class_2338 p = new class_2338(x, y, z);
            // Tests whole solid-block cells; Minecraft tests collision shapes, entities and the
            // border.
            if (method_8320(p).method_26212(this, p)) return false;
        }
        return true;
    }
}
