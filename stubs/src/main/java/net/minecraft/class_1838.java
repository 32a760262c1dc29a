// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemUsageContext (intermediary class_1838): a player using an item
// on a block face.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;
    private final class_1937 world;
    private final class_1799 stack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    protected class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.world = world;
        this.stack = stack;
    }

    /** getBlockPos */
    public class_2338 method_8037() {
        return hit.method_17777();
    }

    /** getSide */
    public class_2350 method_8038() {
        return hit.method_17780();
    }

    /** getPlayer */
    public class_1657 method_8036() {
        return player;
    }

    /** getHand */
    public class_1268 method_20287() {
        return hand;
    }

    /** getWorld */
    public class_1937 method_8045() {
        return world;
    }

    /** getStack */
    public class_1799 method_8041() {
        return stack;
    }

    /** getHorizontalPlayerFacing */
    public class_2350 method_8042() {
        if (player == null) return class_2350.field_11043;
        float yaw = ((player.method_36454() % 360) + 360) % 360;
        int i = Math.round(yaw / 90.0F) & 3;
        return new class_2350[] {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[i];
    }
}
