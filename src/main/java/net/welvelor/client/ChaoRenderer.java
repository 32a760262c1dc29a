package net.welvelor.client;

import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class ChaoRenderer extends class_927<ChaoEntity, ChaoModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("welvelor", "textures/chao.png");

    private static final class_2960 TEXTURE_BLINK =
            class_2960.method_60655("welvelor", "textures/chao_blink.png");

    // One blink per ~3.25 seconds at 20 ticks/s. Each Chao is offset by its own numeric ID so
    // they blink out of sync with each other rather than in lockstep.
    private static final int BLINK_CYCLE_TICKS = 65;
    private static final int BLINK_DURATION_TICKS = 5;

    public ChaoRenderer(class_5617.class_5618 context) {
        super(context, new ChaoModel(context.method_32167(ModEntityModels.CHAO_LAYER)), 0.5f);
        this.method_4046(new ChaoBallFeatureRenderer(this));
        this.method_4046(new ChaoHeldItemFeatureRenderer(this, context.method_32168()));
    }

    @Override
    public class_2960 method_3931(ChaoEntity entity) {
        ChaoColor color = entity.getChaoColor();
        boolean blinking = entity.isSleepingVisually() ||
                (entity.field_6012 + entity.method_5628() * 31) % BLINK_CYCLE_TICKS < BLINK_DURATION_TICKS;
        if (color == ChaoColor.DEFAULT) {
            return blinking ? TEXTURE_BLINK : TEXTURE;
        }
        return blinking ? color.getBlinkTexture() : color.getTexture();
    }

    // While ground-resting, lay the Chao on its side: rotate by bodyYaw, roll by the lying
    // angle, then turn a fixed 270 deg, instead of applying the standard transforms.
    @Override
    protected void method_4058(ChaoEntity entity, class_4587 matrices,
            float animationProgress, float bodyYaw, float tickDelta, float scale) {
        if (entity.isGroundResting()) {
            matrices.method_22907(class_7833.field_40716.rotationDegrees(bodyYaw));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(this.method_4039(entity)));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(270.0f));
        } else {
            super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
        }
    }
}
