// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.control.LookControl (intermediary class_1333): turns the mob's
// head toward what it looks at.
package net.minecraft;

public class class_1333 {
    protected final class_1308 field_6360; // entity
    private class_243 target;

    public class_1333(class_1308 entity) {
        this.field_6360 = entity;
    }

    /** lookAt(x, y, z) */
    public void method_20248(double x, double y, double z) {
        this.target = new class_243(x, y, z);
    }

    /** lookAt(entity) */
    public void method_35111(class_1297 entity) {
        method_20248(entity.method_23317(), entity.method_23320(), entity.method_23321());
    }

    /** lookAt(entity, maxYawChange, maxPitchChange) */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        // Limits ignored here; Minecraft turns the head at most this much per tick.
        method_35111(entity);
    }

    /** tick: with nothing to look at, the head levels out */
    public void method_6231() {
        if (target == null) {
            field_6360.method_36457(0.0F);
            return;
        }
        double dx = target.field_1352 - field_6360.method_23317();
        double dy = target.field_1351 - field_6360.method_23320();
        double dz = target.field_1350 - field_6360.method_23321();
        field_6360.field_6241 = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        field_6360.method_36457((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
        target = null;
    }
}
