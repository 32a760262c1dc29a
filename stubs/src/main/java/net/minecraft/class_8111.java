// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageTypes (intermediary class_8111).
package net.minecraft;

/**
 * Only two of the game's damage type keys exist here.
 */
public final class class_8111 {
    private class_8111() {
    }

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("damage_type")), class_2960.method_60656(id));
    }

    /** GENERIC */
    public static final class_5321<class_8110> field_42347 = of("generic");
    /** PLAYER_ATTACK */
    public static final class_5321<class_8110> field_42320 = of("player_attack");
}
