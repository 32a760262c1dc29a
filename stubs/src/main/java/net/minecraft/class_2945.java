// Stand-in for Minecraft 1.21.1 net.minecraft.entity.data.DataTracker (intermediary class_2945): an entity's tracked
// values (server and client share the entity in the stand-in, so nothing is sent).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final Object[] values;

    private class_2945(Object[] values) {
        this.values = values;
    }

    /** registerData(entityClass, handler): ids continue those of the superclasses */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_5568> entityClass, class_2941<T> handler) {
        int id;
        if (NEXT_IDS.containsKey(entityClass)) {
            id = NEXT_IDS.get(entityClass);
        } else {
            id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (NEXT_IDS.containsKey(c)) {
                    id = NEXT_IDS.get(c);
                    break;
                }
            }
        }
        // No upper limit here; Minecraft rejects ids above 254.
        NEXT_IDS.put(entityClass, id + 1);
        return new class_2940<>(id, handler);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        Object v = values[data.comp_2327()];
        if (v == null) throw new IllegalStateException("Data " + data.comp_2327() + " was not registered");
        return (T) v;
    }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) {
        if (values[data.comp_2327()] == null) throw new IllegalStateException("Data " + data.comp_2327() + " was not registered");
        // Only stores the value; Minecraft also marks it dirty and notifies the entity on change.
        values[data.comp_2327()] = value;
    }

    /** DataTracker.Builder */
    public static class class_9222 {
        private final Object[] values;

        public class_9222(class_5568 entity) {
            Integer n = NEXT_IDS.get(entity.getClass());
            int size = 0;
            for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
                Integer k = NEXT_IDS.get(c);
                if (k != null) {
                    size = Math.max(size, k);
                }
            }
            this.values = new Object[Math.max(size, n == null ? 0 : n)];
        }

        /** add(data, initial) */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (data.comp_2327() >= values.length) throw new IllegalStateException("Data " + data.comp_2327() + " out of range");
            // A repeated id overwrites here; Minecraft throws.
            values[data.comp_2327()] = value;
            return this;
        }

        /** build */
        public class_2945 method_56911() {
            // No check that every id got a value, unlike Minecraft.
            return new class_2945(values);
        }
    }
}
