// Stand-in for Minecraft 1.21.1 net.minecraft.world.BlockView (intermediary class_1922).
package net.minecraft;

public interface class_1922 extends class_5539 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getBlockEntity */
    class_2586 method_8321(class_2338 pos);

    /** getFluidState: water where the block is water */
    default class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_27852(class_2246.field_10382) ? class_3610.WATER : class_3610.EMPTY;
    }
}
