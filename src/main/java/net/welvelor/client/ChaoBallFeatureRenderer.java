/*
 * Feature layer that draws the model's ball part with a white texture tinted by the Chao's parent
 * color, switching the overlay to its hurt variant while the entity's hurt timer runs.
 */
package net.welvelor.client;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class ChaoBallFeatureRenderer extends class_3887<ChaoEntity, ChaoModel> {

    private static final class_2960 WHITE_TEXTURE = class_2960.method_60655("minecraft", "textures/block/white_concrete.png");

    public ChaoBallFeatureRenderer(class_3883<ChaoEntity, ChaoModel> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                        ChaoEntity entity, float limbAngle, float limbDistance, float tickDelta,
                        float animationProgress, float headYaw, float headPitch) {
        ChaoModel model = this.method_17165();
        class_630 ball = model.getBall();

        // The ball is shown only for this draw and hidden again at the end, so the two visibility
        // writes must stay paired.
        ball.field_3665 = true;

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23572(WHITE_TEXTURE));
        // The second argument turns on the hurt overlay while the timer is above zero.
        int overlay = class_4608.method_23624(0.0F, entity.field_6235 > 0);

        // Tint the white texture with the parent color.
        int rgb = entity.getParentColor();
        // Forcing the alpha byte to 0xFF keeps the tint opaque; e.g. parent color 0x3366CC becomes
        // 0xFF3366CC.
        int argb = 0xFF000000 | rgb;
        ball.method_22699(matrices, vertexConsumer, light, overlay, argb);

        ball.field_3665 = false;
    }
}
