// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.EnumProperty (intermediary class_2754).
package net.minecraft;

import java.util.List;

public class class_2754<E extends Enum<E> & class_3542> extends class_2769<E> {
    private final List<E> values;

    protected class_2754(String name, Class<E> type, List<E> values) {
        super(name, type);
        // No check for an empty or repeated-name value list, which Minecraft's constructor
        // rejects.
        this.values = List.copyOf(values);
    }

    /** of(name, type) */
    public static <E extends Enum<E> & class_3542> class_2754<E> method_11850(String name, Class<E> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public List<E> method_11898() {
        return values;
    }

    @Override
    public String method_11901(E value) {
        return value.method_15434();
    }
}
