// Stand-in for Minecraft 1.21.1 net.minecraft.network.PacketByteBuf (intermediary class_2540): the game's encodings over a
// netty buffer (VarInt, UTF-8 strings with a VarInt length, packed block positions).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalArgumentException("VarInt longer than five bytes");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeString */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        parent.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeBoolean, returning this buffer */
    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) {
        parent.writeLong(pos.method_10063());
        return this;
    }

    /** readBlockPos */
    public class_2338 method_10811() {
        return class_2338.method_10092(parent.readLong());
    }

    // the ByteBuf methods that the mod and the codecs call, on the parent buffer

    public class_2540 writeBoolean(boolean value) {
        return method_52964(value);
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public class_2540 writeInt(int value) {
        parent.writeInt(value);
        return this;
    }

    public int readInt() {
        return parent.readInt();
    }

    public boolean isReadable() {
        return parent.isReadable();
    }

    public int readableBytes() {
        return parent.readableBytes();
    }
}
