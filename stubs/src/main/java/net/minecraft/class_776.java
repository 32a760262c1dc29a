// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockRenderManager (intermediary class_776): draws
// nothing.
package net.minecraft;

public class class_776 {
    /** renderBlock(state, pos, world, matrices, consumer, cull, random) */
    public void method_3355(class_2680 state, class_2338 pos, class_1920 world, class_4587 matrices, class_4588 vertexConsumer,
                            boolean cull, class_5819 random) {
    }
}
