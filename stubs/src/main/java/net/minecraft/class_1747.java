// Stand-in for Minecraft 1.21.1 net.minecraft.item.BlockItem (intermediary class_1747): the item of a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** place(context): puts the block where the context points, if that spot is free */
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Only air or water counts as free; Minecraft accepts any replaceable block.
        if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_27852(class_2246.field_10382)) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9605(context);
        // No check that the state can stand there or clears entities, unlike Minecraft.
        if (state == null || !world.method_8501(pos, state)) {
            return class_1269.field_5814;
        }
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        method_7710(pos, world, player, stack, state);
        block.method_9567(world, pos, state, player, stack);
        if (player == null || !player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.method_8608());
    }

    /** postPlacement(pos, world, player, stack, state) */
    protected boolean method_7710(class_2338 pos, class_1937 world, class_1657 player, class_1799 stack, class_2680 state) {
        return false;
    }

    @Override
    public String method_7876() {
        return class_7923.field_41175.method_10221(block).method_42093("block");
    }
}
