// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.WanderAroundGoal (intermediary class_1379): now and then
// walks to a random spot within ten blocks.
package net.minecraft;

import java.util.EnumSet;

public class class_1379 extends class_1352 {
    protected final class_1314 field_6566; // mob
    protected final double field_6567; // speed
    protected final int field_6564; // chance: one in this many ticks

    public class_1379(class_1314 mob, double speed) {
        this(mob, speed, 120);
    }

    public class_1379(class_1314 mob, double speed, int chance) {
        this.field_6566 = mob;
        this.field_6567 = speed;
        this.field_6564 = chance;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return !field_6566.method_5782() && field_6566.method_59922().method_43048(field_6564) == 0;
    }

    @Override
    public boolean method_6266() {
        return !field_6566.method_5942().method_6357() && !field_6566.method_5782();
    }

    @Override
    public void method_6269() {
        class_5819 r = field_6566.method_59922();
        // Minecraft picks a reachable fuzzy-targeted spot; this stub just offsets x and z by -10
        // to 10, keeping y.
        field_6566.method_5942().method_6337(field_6566.method_23317() + r.method_43048(21) - 10, field_6566.method_23318(),
                field_6566.method_23321() + r.method_43048(21) - 10, field_6567);
    }

    @Override
    public void method_6270() {
        field_6566.method_5942().method_6340();
    }
}
