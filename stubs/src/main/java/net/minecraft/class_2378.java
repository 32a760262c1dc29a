// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registry (intermediary class_2378): id <-> value maps.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** register(registry, id, entry) */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    /** register(registry, key, entry) */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.method_29177(), entry);
    }

    /** getId */
    class_2960 method_10221(T value);

    /** get(id) */
    T method_10223(class_2960 id);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getIds */
    Set<class_2960> method_10235();

    /** getRawId */
    int method_10206(T value);

    /** getKey (of the registry itself) */
    class_5321<? extends class_2378<T>> method_30517();

    /** getEntryList(tag): the tag's entries, empty when no data names the tag */
    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);
}
