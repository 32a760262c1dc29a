// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtList (intermediary class_2499): an NBT list of one element type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<Object> implements class_2520 {
    private final List<Object> values = new ArrayList<>();
    private byte elementType = field_33250;

    @Override
    public byte method_10711() {
        return field_33259;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        copy.elementType = elementType;
        for (Object v : values) copy.values.add(class_2520.copyOf(v));
        return copy;
    }

    /** getHeldType */
    public byte method_10601() {
        return elementType;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public void add(int index, Object value) {
        byte t = value instanceof String s ? field_33258 : class_2520.typeOf(value);
        if (elementType != field_33250 && elementType != t) {
            throw new UnsupportedOperationException("Trying to add tag of type " + t + " to list of " + elementType);
        }
        elementType = t;
        values.add(index, value);
    }

    @Override
    public Object remove(int index) {
        return values.remove(index);
    }

    /** getCompound(index): an empty compound when the element is none */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** getString(index) */
    public String method_10608(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof String s ? s : "";
    }

    /** getInt(index) */
    public int method_10600(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof Integer i ? i : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2499 other) || other.values.size() != values.size()) return false;
        for (int i = 0; i < values.size(); i++) {
            if (!class_2487.valueEquals(values.get(i), other.values.get(i))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return values.size();
    }
}
