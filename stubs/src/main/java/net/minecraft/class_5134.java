// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttributes (intermediary class_5134).
package net.minecraft;

/**
 * These are direct holders here, not registered entries as in Minecraft.
 */
public final class class_5134 {
    private class_5134() {
    }

    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = class_6880.method_40223(new class_1320("attribute.name.generic.max_health", 20.0));
    /** FOLLOW_RANGE */
    public static final class_6880<class_1320> field_23717 = class_6880.method_40223(new class_1320("attribute.name.generic.follow_range", 32.0));
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = class_6880.method_40223(new class_1320("attribute.name.generic.movement_speed", 0.7));
}
