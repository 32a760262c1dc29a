/*
 * Feature layer that renders the Chao's held sword in its right hand, only while the Chao is
 * following and the stack is not empty. It takes on the right arm's transform, then offsets,
 * scales and rotates the item before passing it to the item renderer. All of this happens inside
 * one matrix push/pop, so none of it reaches later layers.
 */
package net.welvelor.client;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class ChaoHeldItemFeatureRenderer extends class_3887<ChaoEntity, ChaoModel> {

    private final class_918 itemRenderer;

    public ChaoHeldItemFeatureRenderer(class_3883<ChaoEntity, ChaoModel> context,
                                        class_918 itemRenderer) {
        super(context);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                        ChaoEntity entity, float limbAngle, float limbDistance, float tickDelta,
                        float animationProgress, float headYaw, float headPitch) {
        // Both early returns come before the push, so they need no pop.
        if (!entity.isFollowing()) return;

        class_1799 heldItem = entity.getHeldSword();
        if (heldItem.method_7960()) return;

        matrices.method_22903();

        // Move into the right arm's space
        class_630 rightArm = this.method_17165().getRightArm();
        // Applies the arm part's pivot and rotation, so the item moves with the animated arm.
        rightArm.method_22703(matrices);

        // Move to the hand
        matrices.method_46416(-0.21875F, -0.3125F, 0.0F);
        // Shrink the item to hand size
        matrices.method_22905(0.35F, 0.35F, 0.35F);
        // Point sword forward (rotate so blade points out front of body)
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));

        // Rendered with no overlay, using the entity id as the seed.
        itemRenderer.method_23177(entity, heldItem, class_811.field_4320,
                false, matrices, vertexConsumers, entity.method_37908(), light, class_4608.field_21444,
                entity.method_5628());

        // Must match the push above.
        matrices.method_22909();
    }
}
