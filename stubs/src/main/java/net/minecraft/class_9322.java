// Stand-in for Minecraft 1.21.1 net.minecraft.component.ComponentHolder (intermediary class_9322).
package net.minecraft;

public interface class_9322 {
    /** get(type) */
    <T> T method_57824(class_9331<? extends T> type);

    /** contains(type) */
    default boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }

    /** getOrDefault(type, fallback) */
    default <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }
}
