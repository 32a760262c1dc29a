// Stand-in for Minecraft 1.21.1 net.minecraft.state.State (intermediary class_2688): an owner plus property values.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<Map<class_2769<?>, Comparable<?>>, S> siblings;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    void setSiblings(Map<Map<class_2769<?>, Comparable<?>>, S> siblings) {
        this.siblings = siblings;
    }

    /** contains(property) */
    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return entries.containsKey(property);
    }

    /** get(property) */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = entries.get(property);
        if (v == null) {
            throw new IllegalArgumentException(owner + " has no property " + property);
        }
        return property.method_11902().cast(v);
    }

    /** with(property, value) */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException(owner + " has no property " + property);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException(value + " is not a value of " + property + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> key = new LinkedHashMap<>(entries);
        key.put(property, value);
        // A combination with no sibling gives null here, while Minecraft throws an
        // IllegalArgumentException; siblings must also be set first or this fails.
        return siblings.get(key);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        if (entries.isEmpty()) return String.valueOf(owner);
        return owner + "[" + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue()))
                .collect(Collectors.joining(",")) + "]";
    }
}
