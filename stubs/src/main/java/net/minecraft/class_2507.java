// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIo (intermediary class_2507): gzipped binary NBT files.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {
    }

    /** readCompressed(path) */
    public static class_2487 method_30613(Path path) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            return method_10629(in);
        }
    }

    /** readCompressed(stream) */
    public static class_2487 method_10629(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
        return method_10627(in);
    }

    /** read(input): a root compound with its (empty) name */
    public static class_2487 method_10627(DataInputStream in) throws IOException {
        byte type = in.readByte();
        if (type != class_2520.field_33260) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (class_2487) readPayload(in, type);
    }

    /** writeCompressed(nbt, path) */
    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path);
             DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(class_2520.field_33260);
            data.writeUTF("");
            writePayload(data, nbt);
        }
    }

    private static Object readPayload(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return a; }
            case 8: return in.readUTF();
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(readPayload(in, elem));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.rawPut(key, readPayload(in, t));
                }
                return c;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    private static void writePayload(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean b) out.writeByte(b ? 1 : 0);
        else if (v instanceof Byte b) out.writeByte(b);
        else if (v instanceof Short s) out.writeShort(s);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof Long l) out.writeLong(l);
        else if (v instanceof Float f) out.writeFloat(f);
        else if (v instanceof Double d) out.writeDouble(d);
        else if (v instanceof byte[] a) { out.writeInt(a.length); out.write(a); }
        else if (v instanceof String s) out.writeUTF(s);
        else if (v instanceof class_2499 list) {
            out.writeByte(list.isEmpty() ? 0 : list.method_10601());
            out.writeInt(list.size());
            for (Object o : list) writePayload(out, o);
        } else if (v instanceof class_2487 c) {
            for (String key : c.method_10541()) {
                Object o = c.rawGet(key);
                out.writeByte(class_2520.typeOf(o));
                out.writeUTF(key);
                writePayload(out, o);
            }
            out.writeByte(0);
        } else if (v instanceof int[] a) { out.writeInt(a.length); for (int i : a) out.writeInt(i); }
        else if (v instanceof long[] a) { out.writeInt(a.length); for (long l : a) out.writeLong(l); }
        else throw new IOException("Not an NBT value: " + v);
    }
}
