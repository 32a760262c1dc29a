// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.Property (intermediary class_2769): a named set of values.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Equality is identity here; in Minecraft, properties with the same name and type are equal.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName */
    public String method_11899() {
        return name;
    }

    /** getType */
    public Class<T> method_11902() {
        return type;
    }

    /** getValues */
    public abstract List<T> method_11898();

    /** name(value) */
    public abstract String method_11901(T value);

    /** parse(name) */
    public Optional<T> method_11900(String text) {
        for (T v : method_11898()) {
            if (method_11901(v).equals(text)) return Optional.of(v);
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return name;
    }

    /** All values, for state building. */
    Collection<T> values() {
        return method_11898();
    }
}
