// Stand-in for Minecraft 1.21.1 net.minecraft.entity.effect.StatusEffects (intermediary class_1294).
package net.minecraft;

public final class class_1294 {
    private class_1294() {
    }

    /** GLOWING */
    public static final class_6880<class_1291> field_5912 = class_6880.method_40223(new class_1291("glowing"));
}
