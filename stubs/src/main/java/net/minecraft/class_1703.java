// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandler (intermediary class_1703): the slots of an open
// container screen and the shift-click moves between them.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763; // syncId
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        // Gives null for a null type, where Minecraft throws UnsupportedOperationException.
        return type;
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** quickMove(player, slot) */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** onClosed */
    public void method_7595(class_1657 player) {
    }

    /** insertItem(stack, start, end, fromLast): merges into matching stacks, then empty slots */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 here = slot.method_7677();
                if (!here.method_7960() && class_1799.method_31577(stack, here)) {
                    int max = Math.min(slot.method_7675(), stack.method_7914());
                    int move = Math.min(stack.method_7947(), max - here.method_7947());
                    if (move > 0) {
                        here.method_7933(move);
                        stack.method_7934(move);
                        slot.method_7668();
                        moved = true;
                    }
                }
            }
        }
        // Unlike Minecraft, which stops after the first empty slot it fills, this keeps filling
        // empty slots until the stack is gone.
        for (int k = 0; k < end - start && !stack.method_7960(); k++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                int move = Math.min(stack.method_7947(), Math.min(slot.method_7675(), stack.method_7914()));
                slot.method_53512(stack.method_7971(move));
                moved = true;
            }
        }
        return moved;
    }
}
