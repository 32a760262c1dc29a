/*
 * Checks that rotateOffset turns (2, 1, 0) clockwise about the origin in quarter turns, keeping
 * the height: to (0, 1, 2), (-2, 1, 0), (0, 1, -2), back after four turns, and that -1 turn equals
 * 3.
 */
package net.welvelor.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
