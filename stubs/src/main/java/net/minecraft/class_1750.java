// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemPlacementContext (intermediary class_1750): placing a block
// against a face, into the position beside it.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(),
                new class_3965(class_243.method_24953(context.method_8037()), context.method_8038(), context.method_8037(), false));
        class_2350 side = context.method_8038();
        this.placementPos = context.method_8037().method_10069(side.method_10148(), side.method_10164(), side.method_10165());
    }

    /** getBlockPos: where the block goes */
    @Override
    public class_2338 method_8037() {
        return placementPos;
    }
}
