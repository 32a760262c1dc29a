// Stand-in for Minecraft 1.21.1 net.minecraft.entity.mob.HostileEntity (intermediary class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
