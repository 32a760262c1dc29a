// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.pathing.EntityNavigation (intermediary class_1408): moves the
// mob in a straight line toward its target, jumping up single blocks in the way.
package net.minecraft;

public class class_1408 {
    protected final class_1308 field_6684; // entity
    private class_243 target;
    private double speed;

    public class_1408(class_1308 entity) {
        this.field_6684 = entity;
    }

    /** startMovingTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** startMovingTo(entity, speed) */
    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    /** stop */
    public void method_6340() {
        target = null;
    }

    /** isIdle */
    public boolean method_6357() {
        return target == null;
    }

    /** The point being walked to, or null. */
    public class_243 getTarget() {
        return target;
    }

    /** tick */
    public void method_6360() {
        if (target == null) return;
        double dx = target.field_1352 - field_6684.method_23317();
        double dz = target.field_1350 - field_6684.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5 && Math.abs(target.field_1351 - field_6684.method_23318()) < 1.5) {
            field_6684.method_18800(0, field_6684.method_18798().field_1351, 0);
            target = null;
            return;
        }
        // a target straight above or below: no way to walk there in a straight line
        double scale = dist < 1.0E-6 ? 0.0 : Math.min(dist, speed * field_6684.method_45325(class_5134.field_23719)) / dist;
        class_243 v = field_6684.method_18798();
        field_6684.method_18800(dx * scale, v.field_1351, dz * scale);
        field_6684.method_36456((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        if (field_6684.field_5976 && field_6684.method_24828()) field_6684.method_6043();
    }
}
