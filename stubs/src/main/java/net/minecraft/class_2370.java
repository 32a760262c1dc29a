// Stand-in for Minecraft 1.21.1 net.minecraft.registry.SimpleRegistry (intermediary class_2370): insertion-ordered registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();
    private final List<T> rawIds = new ArrayList<>();
    private final Map<class_2960, List<class_2960>> tags = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Only the id is checked for duplicates: a value added under a second id is accepted, idOf
     * then maps it to the later id and method_10206 gives its first index; Minecraft refuses a
     * duplicate value.
     */
    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        }
        byId.put(id, value);
        idOf.put(value, id);
        rawIds.add(value);
    }

    @Override
    public class_2960 method_10221(T value) {
        return idOf.get(value);
    }

    @Override
    public T method_10223(class_2960 id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public int method_10206(T value) {
        return rawIds.indexOf(value);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        List<class_2960> ids = tags.get(tag.comp_327());
        if (ids == null) {
            return Optional.empty();
        }
        List<class_6880<T>> entries = new ArrayList<>();
        for (class_2960 id : ids) {
            T value = byId.get(id);
            if (value != null) {
                entries.add(class_6880.method_40223(value));
            }
        }
        return Optional.of(new class_6885.class_6888<>(tag, entries));
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }
}
