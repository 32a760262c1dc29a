// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ItemEntity (intermediary class_1542): a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
        this.stack = class_1799.field_8037;
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Empty here; Minecraft saves and loads the stack in these NBT methods.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
