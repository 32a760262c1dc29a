// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerInventory (intermediary class_1661): 36 main
// slots (0-8 the hotbar), 4 armour slots, 1 off-hand slot.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    /** selectedSlot */
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return method_5438(field_7545);
    }

    /** insertStack(stack): fills matching stacks, then empty main slots */
    public boolean method_7394(class_1799 stack) {
        // Unlike Minecraft, the selected slot and off-hand are not tried first; matching stacks
        // fill in index order 0 to 35.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 here = method_5438(i);
            if (!here.method_7960() && class_1799.method_31577(here, stack)) {
                int move = Math.min(stack.method_7947(), here.method_7914() - here.method_7947());
                here.method_7933(move);
                stack.method_7934(move);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
