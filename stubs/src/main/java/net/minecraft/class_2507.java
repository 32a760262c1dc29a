// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIo (intermediary class_2507): binary NBT files, gzipped or raw.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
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

    /** readCompressed(path, tracker) */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            return method_10629(in, tracker);
        }
    }

    /** readCompressed(stream, tracker) */
    public static class_2487 method_10629(InputStream stream, class_2505 tracker) throws IOException {
        // The tracker is ignored here, while Minecraft counts the bytes read against it; nesting
        // is capped at 512 levels by readPayload instead.
        return method_10627(new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream))));
    }

    /** read(path): an uncompressed file, null when there is none */
    public static class_2487 method_10633(Path path) throws IOException {
        if (!Files.exists(path)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            return method_10627(in);
        }
    }

    /** readCompound(input): a root compound with its (ignored) name */
    public static class_2487 method_10627(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != class_2520.field_33260) throw new IOException("An NBT file starts with a compound");
        in.readUTF();
        return (class_2487) readPayload(in, type, 0);
    }

    /** writeCompressed(nbt, path) */
    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) {
            method_10634(nbt, out);
        }
    }

    /** writeCompressed(nbt, stream) */
    public static void method_10634(class_2487 nbt, OutputStream stream) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(stream);
        DataOutputStream data = new DataOutputStream(gzip);
        method_10628(nbt, data);
        data.flush();
        // The gzip stream is finished but not closed, so the caller's stream stays open, whereas
        // Minecraft closes the stream it is given.
        gzip.finish();
    }

    /** writeCompound(nbt, output) */
    public static void method_10628(class_2487 nbt, DataOutput out) throws IOException {
        out.writeByte(class_2520.field_33260);
        out.writeUTF("");
        writePayload(out, nbt);
        if (out instanceof DataOutputStream d) d.flush();
    }

    private static class_2520 readPayload(DataInput in, byte type, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested deeper than 512 levels");
        switch (type) {
            case 1: return class_2481.method_23234(in.readByte());
            case 2: return class_2516.method_23254(in.readShort());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return class_2494.method_23244(in.readFloat());
            case 6: return class_2489.method_23241(in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new class_2479(a); }
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(readPayload(in, elem, depth + 1));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.method_10566(key, readPayload(in, t, depth + 1));
                }
                return c;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new class_2495(a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new class_2501(a); }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    private static void writePayload(DataOutput out, class_2520 v) throws IOException {
        switch (v.method_10711()) {
            case 1 -> out.writeByte(((class_2514) v).method_10698());
            case 2 -> out.writeShort(((class_2514) v).method_10696());
            case 3 -> out.writeInt(((class_2514) v).method_10701());
            case 4 -> out.writeLong(((class_2514) v).method_10699());
            case 5 -> out.writeFloat(((class_2514) v).method_10700());
            case 6 -> out.writeDouble(((class_2514) v).method_10697());
            case 7 -> { byte[] a = ((class_2479) v).method_10521(); out.writeInt(a.length); out.write(a); }
            case 8 -> out.writeUTF(((class_2519) v).method_10714());
            case 9 -> {
                class_2499 list = (class_2499) v;
                out.writeByte(list.isEmpty() ? 0 : list.method_10601());
                out.writeInt(list.size());
                for (class_2520 e : list) writePayload(out, e);
            }
            case 10 -> {
                class_2487 c = (class_2487) v;
                for (String key : c.method_10541()) {
                    class_2520 e = c.method_10580(key);
                    out.writeByte(e.method_10711());
                    out.writeUTF(key);
                    writePayload(out, e);
                }
                out.writeByte(0);
            }
            case 11 -> { int[] a = ((class_2495) v).method_10588(); out.writeInt(a.length); for (int i : a) out.writeInt(i); }
            case 12 -> { long[] a = ((class_2501) v).method_10615(); out.writeInt(a.length); for (long l : a) out.writeLong(l); }
            default -> throw new IOException("Unknown NBT type " + v.method_10711());
        }
    }
}
