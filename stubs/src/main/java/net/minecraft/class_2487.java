// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtCompound (intermediary class_2487): named NBT values.
package net.minecraft;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return field_33260;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, class_2520.copyOf(v)));
        return copy;
    }

    /** copy */
    public class_2487 method_10553() {
        return method_10707();
    }

    /** The raw value under a key (NBT file writing). */
    public Object rawGet(String key) {
        return entries.get(key);
    }

    /** Stores a raw value under a key (NBT file reading). */
    public void rawPut(String key, Object value) {
        class_2520.typeOf(value);
        entries.put(key, value);
    }

    /** getKeys */
    public Set<String> method_10541() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    /** getSize */
    public int method_10546() {
        return entries.size();
    }

    /** isEmpty */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    /** contains(key) */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains(key, type); 99 matches any number */
    public boolean method_10573(String key, int type) {
        Object v = entries.get(key);
        if (v == null) return false;
        byte t = class_2520.typeOf(v);
        return t == type || (type == 99 && t >= field_33251 && t <= field_33256);
    }

    /** remove */
    public void method_10551(String key) {
        entries.remove(key);
    }

    /** put(key, element) */
    public class_2520 method_10566(String key, class_2520 element) {
        Object value = element instanceof class_2495 a ? a.method_10588().clone() : Objects.requireNonNull(element);
        Object old = entries.put(key, value);
        return old instanceof class_2520 e ? e : null;
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    /** putLong */
    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    /** putDouble */
    public void method_10549(String key, double value) {
        entries.put(key, value);
    }

    /** putByte */
    public void method_10567(String key, byte value) {
        entries.put(key, value);
    }

    /** putShort */
    public void method_10575(String key, short value) {
        entries.put(key, value);
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, Objects.requireNonNull(value));
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    /** putIntArray */
    public void method_10539(String key, int[] value) {
        entries.put(key, value.clone());
    }

    /** putUuid: stored as four ints, as the game does */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** containsUuid */
    public boolean method_25928(String key) {
        return entries.get(key) instanceof int[] a && a.length == 4;
    }

    /** getUuid */
    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private Number number(String key) {
        return entries.get(key) instanceof Number n ? n : 0;
    }

    /** getByte */
    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    /** getShort */
    public short method_10568(String key) {
        return number(key).shortValue();
    }

    /** getInt */
    public int method_10550(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long method_10537(String key) {
        return number(key).longValue();
    }

    /** getFloat */
    public float method_10583(String key) {
        return number(key).floatValue();
    }

    /** getDouble */
    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    /** getBoolean */
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    /** getIntArray */
    public int[] method_10561(String key) {
        return entries.get(key) instanceof int[] a ? a : new int[0];
    }

    /** getByteArray */
    public byte[] method_10547(String key) {
        return entries.get(key) instanceof byte[] a ? a : new byte[0];
    }

    /** getLongArray */
    public long[] method_10565(String key) {
        return entries.get(key) instanceof long[] a ? a : new long[0];
    }

    /** getCompound: an empty compound when absent */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): an empty list when absent or of another element type */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.method_10601() == type || l.method_10601() == field_33250)) {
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
                entries.put(k, class_2520.copyOf(v));
            }
        });
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 other) || other.entries.size() != entries.size()) return false;
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            if (!valueEquals(e.getValue(), other.entries.get(e.getKey()))) return false;
        }
        return true;
    }

    static boolean valueEquals(Object a, Object b) {
        if (a instanceof int[] x && b instanceof int[] y) return Arrays.equals(x, y);
        if (a instanceof byte[] x && b instanceof byte[] y) return Arrays.equals(x, y);
        if (a instanceof long[] x && b instanceof long[] y) return Arrays.equals(x, y);
        return Objects.equals(a, b);
    }

    @Override
    public int hashCode() {
        return entries.keySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(v instanceof int[] a ? Arrays.toString(a) : String.valueOf(v));
        });
        return sb.append('}').toString();
    }
}
