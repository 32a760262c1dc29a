// Stand-in for Minecraft 1.21.1 net.minecraft.state.StateManager (intermediary class_2689): every combination of an
// owner's property values, each a state.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final List<S> states;
    private final Map<String, class_2769<?>> properties;

    private class_2689(O owner, Map<String, class_2769<?>> properties,
                       BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Properties go in the order they were added; Minecraft sorts them by name, which changes
        // the state order and the default state.
        for (class_2769<?> p : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.values()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> built = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S state = factory.apply(owner, c);
            table.put(c, state);
            built.add(state);
        }
        for (S s : built) {
            s.setSiblings(table);
        }
        this.states = List.copyOf(built);
    }

    /** getStates */
    public List<S> method_11662() {
        return states;
    }

    /** getDefaultState: the first combination */
    public S method_11664() {
        return states.get(0);
    }

    /** getProperty(name) */
    public class_2769<?> method_11663(String name) {
        return properties.get(name);
    }

    /** StateManager.Builder */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /** add(properties...) */
        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                // A repeated name replaces the earlier property here; Minecraft throws on
                // duplicates.
                properties.put(p.method_11899(), p);
            }
            return this;
        }

        /** build(defaultStateGetter, factory) */
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
