// Stand-in for Minecraft 1.21.1 net.minecraft.screen.GenericContainerScreenHandler (intermediary class_1707): rows of
// nine slots of an inventory above the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        // Unlike Minecraft, the inventory size is not checked and the inventory is not told a
        // player opened it.
        super(type, syncId);
        this.inventory = inventory;
        this.rows = rows;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < 9; c++) method_7621(new class_1735(inventory, c + r * 9, 8 + c * 18, 18 + r * 18));
        }
        int y = 18 + rows * 18 + 13;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, y + r * 18));
        }
        for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c, 8 + c * 18, y + 58));
    }

    /** createGeneric9x3(syncId, playerInventory, inventory) */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        // Minecraft passes the generic 9x3 handler type here, not null.
        return new class_1707(null, syncId, playerInventory, inventory, 3);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        int containerSlots = rows * 9;
        boolean moved = index < containerSlots
                ? method_7616(stack, containerSlots, field_7761.size(), true)
                : method_7616(stack, 0, containerSlots, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }
}
