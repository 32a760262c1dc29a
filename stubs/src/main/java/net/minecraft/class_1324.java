// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324).
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Runnable onUpdate;

    public class_1324(class_6880<class_1320> attribute, double baseValue, Runnable onUpdate) {
        this.attribute = attribute;
        this.baseValue = baseValue;
        this.onUpdate = onUpdate;
    }

    /** setBaseValue */
    public void method_6192(double value) {
        if (value != baseValue) {
            baseValue = value;
            onUpdate.run();
        }
    }

    /** getValue (no modifiers in the stand-in) */
    public double method_6194() {
        // Not clamped either, unlike Minecraft, which clamps the computed value through the
        // attribute.
        return baseValue;
    }
}
