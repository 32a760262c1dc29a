// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtList (intermediary class_2499): an NBT list of one element type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte elementType = field_33250;

    @Override
    public byte method_10711() {
        return field_33259;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        copy.elementType = elementType;
        for (class_2520 v : values) copy.values.add(v.method_10707());
        return copy;
    }

    /** getHeldType */
    public byte method_10601() {
        return elementType;
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public class_2520 set(int index, class_2520 value) {
        checkType(value);
        return values.set(index, value);
    }

    @Override
    public void add(int index, class_2520 value) {
        checkType(value);
        values.add(index, value);
    }

    private void checkType(class_2520 value) {
        byte t = value.method_10711();
        if (elementType != field_33250 && !values.isEmpty() && elementType != t) {
            throw new UnsupportedOperationException("A list of type " + elementType + " cannot hold type " + t);
        }
        // An END element (type 0) is accepted here, which Minecraft refuses.
        elementType = t;
    }

    @Override
    public class_2520 remove(int index) {
        // Removing the last element keeps elementType, so method_10601 still reports the old type
        // for an empty list, where Minecraft resets it to 0.
        return values.remove(index);
    }

    /** get(index): the element, as NbtList.get does in the game */
    public class_2520 method_10534(int index) {
        return values.get(index);
    }

    /** getCompound(index): an empty compound when the element is none */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** getInt(index) */
    public int method_10600(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2497 i ? i.method_10701() : 0;
    }

    /** getDouble(index) */
    public double method_10611(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2489 d ? d.method_10697() : 0.0;
    }

    /** getFloat(index) */
    public float method_10604(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2494 f ? f.method_10700() : 0.0F;
    }
}
