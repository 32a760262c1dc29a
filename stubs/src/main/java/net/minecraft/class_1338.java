// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.FleeEntityGoal (intermediary class_1338): runs away from
// the nearest entity of a class that the predicate picks, fast while it is close.
package net.minecraft;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 field_6391; // mob
    private final Class<T> fleeFromType;
    private final float fleeDistance;
    private final double slowSpeed;
    private final double fastSpeed;
    private final Predicate<class_1309> extraInclusionSelector;
    protected T field_6390; // targetEntity

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this(mob, fleeFromType, distance, slowSpeed, fastSpeed, e -> true);
    }

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed,
                      Predicate<class_1309> inclusionSelector) {
        this.field_6391 = mob;
        this.fleeFromType = fleeFromType;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        this.extraInclusionSelector = inclusionSelector;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        List<T> near = field_6391.method_37908().method_8390(fleeFromType, field_6391.method_5829().method_1014(fleeDistance),
                e -> e != field_6391 && e.method_5805() && extraInclusionSelector.test(e));
        field_6390 = null;
        double best = Double.MAX_VALUE;
        for (T e : near) {
            double d = e.method_5858(field_6391);
            if (d < best) {
                best = d;
                field_6390 = e;
            }
        }
        if (field_6390 == null) return false;
        // Unlike Minecraft, which picks a random reachable spot away from the threat and gives up
        // when that spot is not farther from it or has no path, this stub heads straight away on
        // the flat for the flee distance.
        class_243 away = field_6391.method_19538().method_1020(field_6390.method_19538());
        away = new class_243(away.field_1352, 0, away.field_1350).method_1029().method_1021(fleeDistance);
        class_243 to = field_6391.method_19538().method_1019(away);
        return field_6391.method_5942().method_6337(to.field_1352, to.field_1351, to.field_1350, slowSpeed);
    }

    @Override
    public boolean method_6266() {
        return !field_6391.method_5942().method_6357();
    }

    @Override
    public void method_6270() {
        field_6390 = null;
    }

    @Override
    public void method_6268() {
        class_243 to = field_6391.method_5942().getTarget();
        if (to != null && field_6390 != null) {
            double speed = field_6391.method_5858(field_6390) < 49.0 ? fastSpeed : slowSpeed;
            field_6391.method_5942().method_6337(to.field_1352, to.field_1351, to.field_1350, speed);
        }
    }
}
