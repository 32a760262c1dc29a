// Stand-in for Minecraft 1.21.1 net.minecraft.sound.SoundEvents (intermediary class_3417): the vanilla sounds the mod
// plays. Ids not known here are named after their intermediary field.
package net.minecraft;

public final class class_3417 {
    private class_3417() {
    }

    /** ENTITY_PLAYER_LEVELUP */
    public static final class_3414 field_14709 = class_3414.method_47908(class_2960.method_60656("entity.player.levelup"));
    public static final class_3414 field_15145 = class_3414.method_47908(class_2960.method_60656("field_15145"));
    public static final class_3414 field_19149 = class_3414.method_47908(class_2960.method_60656("field_19149"));
}
