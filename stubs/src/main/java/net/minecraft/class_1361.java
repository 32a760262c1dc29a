// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.LookAtEntityGoal (intermediary class_1361).
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 field_6486; // mob
    protected class_1297 field_6484; // target
    private final Class<? extends class_1309> targetType;
    private final float range;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.field_6486 = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (field_6486.method_59922().method_43057() >= 0.02F) return false;
        // Unlike Minecraft, the mob's own attack target is not preferred; only the nearest entity
        // of the type in range is picked.
        field_6484 = null;
        double best = range * range;
        for (class_1309 e : field_6486.method_37908().method_8390(targetType, field_6486.method_5829().method_1014(range), e -> e != field_6486)) {
            double d = e.method_5858(field_6486);
            if (d < best) {
                best = d;
                field_6484 = e;
            }
        }
        return field_6484 != null;
    }

    @Override
    public boolean method_6266() {
        return field_6484 != null && field_6484.method_5805() && field_6486.method_5858(field_6484) <= range * range && lookTime > 0;
    }

    @Override
    public void method_6269() {
        lookTime = 40 + field_6486.method_59922().method_43048(40);
    }

    @Override
    public void method_6270() {
        field_6484 = null;
    }

    @Override
    public void method_6268() {
        if (field_6484 != null && field_6484.method_5805()) {
            field_6486.method_5988().method_35111(field_6484);
            lookTime--;
        }
    }
}
