// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSources (intermediary class_8109).
package net.minecraft;

public class class_8109 {
    /** generic */
    public class_1282 method_48830() {
        // A new source is made on each call, whereas the game reuses one shared generic source.
        return new class_1282(class_8111.field_42347, null, null);
    }

    /** playerAttack(player) */
    public class_1282 method_48802(class_1657 player) {
        return new class_1282(class_8111.field_42320, player, player);
    }

}
