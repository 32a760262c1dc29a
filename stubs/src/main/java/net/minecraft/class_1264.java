// Stand-in for Minecraft 1.21.1 net.minecraft.util.ItemScatterer (intermediary class_1264): stacks dropped into the
// world as item entities, among them what a broken container held.
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    /** onStateReplaced(state, newState, world, pos): a container replaced by another block drops what it holds */
    public static void method_54291(class_2680 state, class_2680 newState, class_1937 world, class_2338 pos) {
        if (state.method_27852(newState.method_26204()) || !(world.method_8321(pos) instanceof class_1263 inventory)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            class_2248.method_9577(world, pos, stack);
        }
    }
}
