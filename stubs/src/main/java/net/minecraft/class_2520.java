// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtElement (intermediary class_2520): an NBT value.
package net.minecraft;

public interface class_2520 {
    byte field_33250 = 0;   // END
    byte field_33251 = 1;   // BYTE
    byte field_33252 = 2;   // SHORT
    byte field_33253 = 3;   // INT
    byte field_33254 = 4;   // LONG
    byte field_33255 = 5;   // FLOAT
    byte field_33256 = 6;   // DOUBLE
    byte field_33257 = 7;   // BYTE_ARRAY
    byte field_33258 = 8;   // STRING
    byte field_33259 = 9;   // LIST
    byte field_33260 = 10;  // COMPOUND
    byte field_33261 = 11;  // INT_ARRAY
    byte field_33262 = 12;  // LONG_ARRAY

    /** getType */
    byte method_10711();

    /** copy */
    class_2520 method_10707();

    /** The type byte of a plain value held in a compound or list. */
    static byte typeOf(Object value) {
        if (value instanceof class_2520 e) return e.method_10711();
        if (value instanceof Byte || value instanceof Boolean) return field_33251;
        if (value instanceof Short) return field_33252;
        if (value instanceof Integer) return field_33253;
        if (value instanceof Long) return field_33254;
        if (value instanceof Float) return field_33255;
        if (value instanceof Double) return field_33256;
        if (value instanceof byte[]) return field_33257;
        if (value instanceof String) return field_33258;
        if (value instanceof int[]) return field_33261;
        if (value instanceof long[]) return field_33262;
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    /** A deep copy of a plain value or element. */
    static Object copyOf(Object value) {
        if (value instanceof class_2520 e) return e.method_10707();
        if (value instanceof byte[] a) return a.clone();
        if (value instanceof int[] a) return a.clone();
        if (value instanceof long[] a) return a.clone();
        return value;
    }
}
