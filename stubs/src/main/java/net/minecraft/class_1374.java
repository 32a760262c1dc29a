// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.EscapeDangerGoal (intermediary class_1374): a mob that was
// just hurt runs to a random spot nearby.
package net.minecraft;

import java.util.EnumSet;

public class class_1374 extends class_1352 {
    protected final class_1314 field_6549; // mob
    protected final double field_6548; // speed

    public class_1374(class_1314 mob, double speed) {
        this.field_6549 = mob;
        this.field_6548 = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return field_6549.field_6235 > 0;
    }

    @Override
    public void method_6269() {
        class_5819 r = field_6549.method_59922();
        field_6549.method_5942().method_6337(field_6549.method_23317() + r.method_43048(11) - 5,
                field_6549.method_23318(), field_6549.method_23321() + r.method_43048(11) - 5, field_6548);
    }

    @Override
    public boolean method_6266() {
        return !field_6549.method_5942().method_6357();
    }
}
