/*
 * Defines a Chao's part tree once and then poses it on every frame. getTexturedModelData lays out
 * boxed parts under string names on a 64 by 64 texture, and the constructor pulls those same names
 * out of the baked root, with ball nested under head. method_2819 sets head rotation from the view
 * angles and hides the ball. It then reads three entity flags and applies exactly one pose:
 * carried, sitting, ground resting, or a walking swing driven by limbAngle and limbDistance. Each
 * branch rewrites the values that other branches change, so a pose does not leak into the next
 * frame after the entity's state flips.
 */
package net.welvelor.client;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class ChaoModel extends class_5597<ChaoEntity> {

    /**
     * These names are the only link between getTexturedModelData and the constructor, so a part
     * renamed on one side must be renamed on the other.
     */
    private static final String HEAD = "head";
    private static final String TORSO = "torso";
    private static final String RIGHT_LEG = "right_leg";
    private static final String LEFT_LEG = "left_leg";
    private static final String RIGHT_ARM = "right_arm";
    private static final String LEFT_ARM = "left_arm";
    private static final String WINGS = "wings";
    private static final String WINGS2 = "wings2";
    private static final String BALL = "ball";
    /**
     * Kept so that method_32008 can hand back the whole tree; every other field is a child reached
     * from it.
     */
    private final class_630 root;
    private final class_630 head;
    private final class_630 ball; // Represents the ball on the head
    private final class_630 torso;
    private final class_630 rightLeg;
    private final class_630 leftLeg;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 wings;
    private final class_630 wings2;

    /**
     * Expects the root baked from getTexturedModelData; the lookups mirror the nesting built
     * there.
     */
    public ChaoModel(class_630 root) {
        this.root = root;
        this.head = root.method_32086(HEAD);
        // Get the ball from the head part
        this.ball = this.head.method_32086(BALL);
        // The torso and both arms are found under root, not head, because the builder attaches
        // them directly to the root part data.
        this.torso = root.method_32086(TORSO);
        this.rightLeg = root.method_32086(RIGHT_LEG);
        this.leftLeg = root.method_32086(LEFT_LEG);
        this.rightArm = root.method_32086(RIGHT_ARM);
        this.leftArm = root.method_32086(LEFT_ARM);
        this.wings = root.method_32086(WINGS);
        this.wings2 = root.method_32086(WINGS2);
    }

    /**
     * Each method_32101 call picks a texture offset for the boxes added after it. Each
     * method_32097 gives a box origin and its size. The transform passed with each part fixes
     * where that part sits before any posing.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // === Right leg ===
        modelPartData.method_32117(RIGHT_LEG, class_5606.method_32108()
                        .method_32101(31, 31).method_32097(-4.0f, -2.5f, -3.0f, 2f, 2f, 5f)
                        .method_32101(15, 29).method_32097(-4.5f, -3.0f, -2.5f, 3f, 3f, 5f)
                        .method_32101(19, 14).method_32097(-3.5f, -1.8f, -3.4f, 1f, 1f, 5f),
                class_5603.method_32090(0f, 24f, 0f));             // y=24 → ground after 180° model flip

        // === Left leg ===
        modelPartData.method_32117(LEFT_LEG, class_5606.method_32108()
                        .method_32101(30, 9).method_32097(1.0f, -2.5f, -3.0f, 2f, 2f, 5f)
                        .method_32101(19, 6).method_32097(0.5f, -3.0f, -2.5f, 3f, 3f, 5f)
                        .method_32101(18, 0).method_32097(1.5f, -1.8f, -3.4f, 1f, 1f, 5f),
                class_5603.method_32090(0f, 24f, 0f));

        // === Torso ===
        modelPartData.method_32117(TORSO, class_5606.method_32108()
                        .method_32101(20, 20).method_32097(-3.0f, -8.0f, -2.0f, 5f, 5f, 4f)
                        .method_32101(30, 0).method_32097(-2.0f, -9.0f, -1.5f, 3f, 6f, 3f),
                class_5603.method_32090(0f, 24f, 0f));

        // === Head ===
        class_5610 head = modelPartData.method_32117(HEAD, class_5606.method_32108()
                        .method_32101(0,  0).method_32097(-3.5f, -5.0f, -3.0f, 6f, 5f, 6f)
                        .method_32101(0, 11).method_32097(-4.1f, -4.0f, -2.5f, 7f, 3f, 5f)
                        .method_32101(0, 19).method_32097(-3.0f, -6.0f, -2.5f, 5f, 6f, 5f)
                        .method_32101(0, 30).method_32097(-2.0f, -7.0f, -1.5f, 3f, 6f, 3f)
                ,class_5603.method_32090(0f, 15f, 0f));

        // === Ball  ===
        head.method_32117(BALL, class_5606.method_32108().method_32101(56, 0).method_32097(-1.5f, 0.5f, -1.5f, 3f, 3f, 3f),
                class_5603.method_32090(0f, 0f, 0f));

        // === Right arm ===
        modelPartData.method_32117(RIGHT_ARM, class_5606.method_32108()
                        .method_32101(26, 29).method_32097(-4.5f, -6.4f, -0.5f, 2f, 2f, 2f),
                class_5603.method_32090(0f, 24f, 0f));

        // === Left arm ===
        // Mirror of right arm on the other side
        modelPartData.method_32117(LEFT_ARM, class_5606.method_32108()
                        .method_32101(15, 20).method_32097(1.5f, -6.4f, -0.5f, 2f, 2f, 2f),
                class_5603.method_32090(0f, 24f, 0f));

        // === Wings ===
        modelPartData.method_32117(WINGS, class_5606.method_32108()
                        .method_32101(0, 42).method_32097(4.3366f, -3.473f, 1.5798f, 2f, 1f, 1f)
                        .method_32101(0, 39).method_32097(4.3366f, -5.473f, 1.5798f, 3f, 2f, 1f),
                class_5603.method_32091(0f, 24f, 0f, 0.3491f, -0.5236f, -0.6981f));

        // Uses the same texture offsets, (0,42) and (0,39), as wings, so both pieces sample the
        // same pixels but differ in box origin and rotation.
        modelPartData.method_32117(WINGS2, class_5606.method_32108()
                        .method_32101(0, 42).method_32097(5.6634f, -2.527f, -1.4202f, 2f, 1f, 1f)
                        .method_32101(0, 39).method_32097(5.6634f, -4.527f, -1.4202f, 3f, 2f, 1f),
                class_5603.method_32091(0f, 24f, 0f, -0.3491f, -2.618f, 0.6981f));

        // The 64 and 64 must match the texture's real size, or every offset above maps to the
        // wrong pixels.
        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * Returns the same root given to the constructor, so whatever the parent does with it covers
     * every part.
     */
    @Override
    public class_630 method_32008() {
        return this.root;
    }

    /**
     * Gives other code access to the ball, which method_2819 sets to hidden on every call.
     */
    public class_630 getBall() {
        return this.ball;
    }

    public class_630 getRightArm() {
        return this.rightArm;
    }

    @Override
    public void method_2819(ChaoEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Degrees to radians
        this.head.field_3675 = headYaw * 0.017453292F;
        // For example, a headPitch of 90 becomes about 1.5708. Both head values are fully
        // reassigned here on each call, which the += in the ground-resting branch depends on.
        this.head.field_3654 = headPitch * 0.017453292F;

        // Runs before the branches and none of them sets field_3665 again, so the ball stays
        // hidden in every pose this method applies.
        this.ball.field_3665 = false;

        // The if-chain below checks these flags in order, so carried wins over sitting, and
        // sitting wins over ground resting, when several are true at once.
        boolean onPlayerBack = entity.isCarriedOnPlayer();
        boolean sitting = entity.isSitting();
        boolean groundResting = entity.isGroundResting();

        if (onPlayerBack) {
            // The 24 and 15 match the values given to method_32090 in getTexturedModelData, which
            // puts these parts back at their built positions.
            this.torso.field_3656 = 24.0F;
            this.head.field_3656 = 15.0F;

            this.rightLeg.field_3655 = 0.0F;
            this.leftLeg.field_3655 = 0.0F;
            this.rightLeg.field_3674 = 0.0F;
            this.leftLeg.field_3674 = 0.0F;
            this.rightArm.field_3656 = 24.0F;
            this.leftArm.field_3656 = 24.0F;

            // Tuck legs forward.
            this.rightLeg.field_3654 = 0.35F;
            this.leftLeg.field_3654 = 0.35F;

            // Raised-arm pose while riding on the player's back.
            this.rightArm.field_3654 = -0.85F;
            this.leftArm.field_3654 = -0.85F;
            this.rightArm.field_3675 = -0.20F;
            this.leftArm.field_3675 = 0.20F;
            this.rightArm.field_3674 = 0.0F;
            this.leftArm.field_3674 = 0.0F;

            this.torso.field_3654 = -0.12F;
        } else if (sitting) {
            // Torso, head and both arms all move by the same 2 as their built values (24 to 26, 15
            // to 17), so they stay lined up with each other.
            this.torso.field_3656 = 26.0F;
            this.torso.field_3654 = 0.0F;
            this.head.field_3656 = 17.0F;
            // Both legs share field_3654 and field_3655, while field_3674 differs only in sign
            // (-0.28 and 0.28), so the legs splay evenly left and right.
            this.rightLeg.field_3654 = -1.3164601F;
            this.rightLeg.field_3655 = -2.7F;
            this.rightLeg.field_3674 = -0.28F;
            this.leftLeg.field_3654 = -1.3164601F;
            this.leftLeg.field_3655 = -2.7F;
            this.leftLeg.field_3674 = 0.28F;
            this.rightArm.field_3656 = 26.0F;
            this.leftArm.field_3656 = 26.0F;
            this.rightArm.field_3654 = 0.0F;
            this.rightArm.field_3675 = 0.0F;
            this.rightArm.field_3674 = 0.0F;
            this.leftArm.field_3654 = 0.0F;
            this.leftArm.field_3675 = 0.0F;
            this.leftArm.field_3674 = 0.0F;
        } else if (groundResting) {
            this.torso.field_3656 = 24.0F;
            this.torso.field_3654 = 0.0F; // Reset any walking tilt
            this.head.field_3656 = 15.0F;
            // This adds to the pitch set from headPitch above instead of replacing it. It stays
            // bounded only because that earlier line resets field_3654 on each call.
            this.head.field_3654 += 0.2F;

            // Reset legs to a near-neutral pose
            this.rightLeg.field_3655 = 0.0F;
            this.leftLeg.field_3655 = 0.0F;
            this.rightLeg.field_3674 = 0.0F;
            this.leftLeg.field_3674 = 0.0F;
            this.rightLeg.field_3654 = 0.1F;
            this.leftLeg.field_3654 = 0.1F;

            // Arms rest slightly forward
            this.rightArm.field_3656 = 24.0F;
            this.leftArm.field_3656 = 24.0F;
            this.rightArm.field_3654 = 0.15F;
            this.leftArm.field_3654 = 0.15F;
            this.rightArm.field_3675 = 0.0F;
            this.leftArm.field_3675 = 0.0F;
            this.rightArm.field_3674 = 0.0F;
            this.leftArm.field_3674 = 0.0F;
        } else {
            this.torso.field_3656 = 24.0F;
            this.head.field_3656 = 15.0F;
            this.rightLeg.field_3655 = 0.0F;
            this.leftLeg.field_3655 = 0.0F;
            this.rightLeg.field_3674 = 0.0F;
            this.leftLeg.field_3674 = 0.0F;
            this.rightArm.field_3656 = 24.0F;
            this.leftArm.field_3656 = 24.0F;

            // The legs swing in opposite directions, and each arm moves opposite to its own leg at
            // half the amplitude. With limbAngle 0 and limbDistance 1, the legs get 1.0 and -1.0
            // and the arms -0.5 and 0.5. When limbDistance is 0, all four are 0.
            this.rightLeg.field_3654 = (float) Math.cos(limbAngle) * 1.0F * limbDistance;
            this.leftLeg.field_3654 = (float) Math.cos(limbAngle) * -1.0F * limbDistance;
            this.rightArm.field_3654 = (float) Math.cos(limbAngle) * -0.5F * limbDistance;
            this.leftArm.field_3654 = (float) Math.cos(limbAngle) * 0.5F * limbDistance;
            this.rightArm.field_3675 = 0.0F;
            this.leftArm.field_3675 = 0.0F;
            this.rightArm.field_3674 = 0.0F;
            this.leftArm.field_3674 = 0.0F;

            // The torso sways at a tenth of the leg amplitude, so limbAngle 0 and limbDistance 0.5
            // gives 0.05. Any limbDistance at or below zero gives exactly 0.
            this.torso.field_3654 = limbDistance > 0.0F ? (float) Math.cos(limbAngle) * 0.1F * limbDistance : 0.0F;
        }
    }
}
