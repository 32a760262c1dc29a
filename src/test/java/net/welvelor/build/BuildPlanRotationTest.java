package net.welvelor.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class BuildPlanRotationTest {

    @Test
    void quarterTurnsRotateClockwiseAboutTheAnchorAndFourTurnsComeBack() {
        class_2338 east = new class_2338(2, 1, 0);
        assertEquals(new class_2338(0, 1, 2), BuildPlanRotation.rotateOffset(east, 1));
        assertEquals(new class_2338(-2, 1, 0), BuildPlanRotation.rotateOffset(east, 2));
        assertEquals(new class_2338(0, 1, -2), BuildPlanRotation.rotateOffset(east, 3));
        assertEquals(east, BuildPlanRotation.rotateOffset(east, 4));
        assertEquals(BuildPlanRotation.rotateOffset(east, 3), BuildPlanRotation.rotateOffset(east, -1));
    }

    @Test
    void rotatingAPlanMovesEveryPlacementAndKeepsItsBlock() {
        BuildPlan plan = new BuildPlan(List.of(
                new BuildPlan.Placement(new class_2338(1, 0, 0), class_2246.field_10340.method_9564()),
                new BuildPlan.Placement(new class_2338(0, 0, 1), class_2246.field_10161.method_9564())));
        BuildPlan turned = BuildPlanRotation.rotate(plan, 1);
        assertEquals(new class_2338(0, 0, 1), turned.placements().get(0).offset());
        assertEquals(new class_2338(-1, 0, 0), turned.placements().get(1).offset());
        assertEquals(class_2246.field_10340.method_9564(), turned.placements().get(0).state());
        assertEquals(plan, BuildPlanRotation.rotate(plan, 0));
    }
}
