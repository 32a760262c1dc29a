// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodecs (intermediary class_9135): basic codecs.
package net.minecraft;

public final class class_9135 {
    private class_9135() {
    }

    /** BOOL */
    public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::writeBoolean, class_2540::readBoolean);
    /** INTEGER: four bytes */
    public static final class_9139<class_2540, Integer> field_49675 = class_9139.method_56437(class_2540::writeInt, class_2540::readInt);
    /** STRING */
    public static final class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::method_10814, class_2540::method_19772);
}
