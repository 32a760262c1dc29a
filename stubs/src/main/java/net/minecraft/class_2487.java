// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtCompound (intermediary class_2487): named NBT elements.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * A LinkedHashMap keeps keys in insertion order, so method_10541, copies and written files
     * follow that order; Minecraft's compound uses a hash map with no such order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return field_33260;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    /** copy */
    public class_2487 method_10553() {
        return method_10707();
    }

    /** getKeys */
    public Set<String> method_10541() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    /** isEmpty */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    /** contains(key) */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getType(key) */
    public byte method_10540(String key) {
        class_2520 e = entries.get(key);
        return e == null ? field_33250 : e.method_10711();
    }

    /** contains(key, type); 99 matches any number */
    public boolean method_10573(String key, int type) {
        byte t = method_10540(key);
        return t == type || (type == 99 && t >= field_33251 && t <= field_33256);
    }

    /** get(key) */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** put(key, element) */
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, Objects.requireNonNull(element));
    }

    /** putByte */
    public void method_10567(String key, byte value) {
        entries.put(key, class_2481.method_23234(value));
    }

    /** putShort */
    public void method_10575(String key, short value) {
        entries.put(key, class_2516.method_23254(value));
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    /** putLong */
    public void method_10544(String key, long value) {
        entries.put(key, class_2503.method_23251(value));
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        entries.put(key, class_2494.method_23244(value));
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(Objects.requireNonNull(value)));
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        method_10567(key, (byte) (value ? 1 : 0));
    }

    /** putIntArray */
    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    /** putUuid: stored as four ints, as the game does */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** containsUuid */
    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4;
    }

    /** getUuid */
    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("A UUID is stored as four ints, not " + a.length);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : class_2497.method_23247(0);
    }

    /** getByte */
    public byte method_10571(String key) {
        return number(key).method_10698();
    }

    /** getInt */
    public int method_10550(String key) {
        return number(key).method_10701();
    }

    /** getLong */
    public long method_10537(String key) {
        return number(key).method_10699();
    }

    /** getFloat */
    public float method_10583(String key) {
        return number(key).method_10700();
    }

    /** getBoolean */
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    /** getIntArray */
    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0];
    }

    /** getByteArray */
    public byte[] method_10547(String key) {
        return entries.get(key) instanceof class_2479 a ? a.method_10521() : new byte[0];
    }

    /** getCompound: an empty compound when absent */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): an empty list when absent or of another element type */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.method_10601() == type || l.isEmpty())) {
            return l;
        }
        return new class_2499();
    }

    /** copyFrom */
    public class_2487 method_10543(class_2487 other) {
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 c && entries.get(k) instanceof class_2487 mine) {
                mine.method_10543(c);
            } else {
                entries.put(k, v.method_10707());
            }
        });
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && other.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Gives Map.toString text such as {a=...}, not the SNBT form that Minecraft prints.
        return entries.toString();
    }
}
