// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.item.ItemRenderer (intermediary class_918): draws nothing.
package net.minecraft;

public class class_918 {
    /** renderItem(entity, stack, mode, leftHanded, matrices, consumers, world, light, overlay, seed) */
    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
    }
}
