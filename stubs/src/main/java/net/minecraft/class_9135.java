// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodecs (intermediary class_9135): basic codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_9135 {
    private class_9135() {
    }

    /** BOOL */
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /** INTEGER: four bytes */
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);
    /** STRING */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56437(
            (buf, v) -> class_2540.writeString(buf, v), class_2540::readString);
}
