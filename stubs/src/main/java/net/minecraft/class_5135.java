// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.DefaultAttributeRegistry (intermediary class_5135):
// each living entity type's attributes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>();

    static {
        // players: PlayerEntity.createPlayerAttributes
        REGISTRY.put(class_1299.field_6097, new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23717)
                .method_26866());
    }

    private class_5135() {
    }

    /** get(type) */
    public static class_5132 method_26873(class_1299<?> type) {
        class_5132 container = REGISTRY.get(type);
        if (container == null) throw new IllegalStateException("No attributes registered for " + type);
        return container;
    }

    /** Registers a type's attributes (Fabric's attribute registry does this). */
    public static void put(class_1299<?> type, class_5132 container) {
        REGISTRY.put(type, container);
    }
}
