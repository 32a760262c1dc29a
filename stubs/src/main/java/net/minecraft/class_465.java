// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screen.ingame.HandledScreen (intermediary class_465): a screen
// over a screen handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176; // backgroundWidth
    protected int field_2779 = 166; // backgroundHeight
    protected int field_2776; // x
    protected int field_2800; // y
    protected final T field_2797; // handler
    protected final class_2561 field_29347; // playerInventoryTitle
    protected int field_25267 = 8; // titleX
    protected int field_25268 = 6; // titleY
    protected int field_25269 = 8; // playerInventoryTitleX
    /**
     * This stays 0 here, unlike Minecraft, whose constructor sets it to backgroundHeight - 94 (72
     * with the default 166).
     */
    protected int field_25270; // playerInventoryTitleY

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** getScreenHandler */
    public T method_17577() {
        return field_2797;
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the titles */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
        }
    }

    /** drawMouseoverTooltip: the tooltip of the item in the slot under the mouse */
    protected void method_2380(class_332 context, int x, int y) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873;
            int sy = field_2800 + slot.field_7872;
            // A tooltip shows even while an item is held on the cursor, unlike Minecraft, which
            // shows it only when the cursor stack is empty.
            if (slot.method_7681() && x >= sx && x < sx + 16 && y >= sy && y < sy + 16) context.method_51446(field_22793, slot.method_7677(), x, y);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        class_746 player = field_22787.field_1724;
        if (player != null) player.serverPlayer().method_7346();
        super.method_25419();
    }
}
