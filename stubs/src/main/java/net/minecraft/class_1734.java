// Stand-in for Minecraft 1.21.1 net.minecraft.screen.slot.CraftingResultSlot (intermediary class_1734): the result of a
// crafting grid; taking it uses up one of each ingredient.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_1263 input;
    private final class_1657 player;

    public class_1734(class_1657 player, class_1263 input, class_1263 result, int index, int x, int y) {
        super(result, index, x, y);
        this.player = player;
        this.input = input;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

    /** onTakeItem(player, stack) */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        for (int i = 0; i < input.method_5439(); i++) {
            if (!input.method_5438(i).method_7960()) input.method_5434(i, 1);
        }
        super.method_7667(player, stack);
    }
}
