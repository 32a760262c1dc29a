// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.WanderAroundFarGoal (intermediary class_1394).
package net.minecraft;

public class class_1394 extends class_1379 {
    public class_1394(class_1314 mob, double speed) {
        super(mob, speed);
    }
}
