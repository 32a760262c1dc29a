// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.LivingEntityRenderer (intermediary class_922): the
// model, its features and the transforms applied before drawing (nothing is drawn).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    /** addFeature */
    protected final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    /** setupTransforms(entity, matrices, animationProgress, bodyYaw, tickDelta, scale) */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    /** getLyingAngle */
    protected float method_4039(T entity) {
        return 90.0F;
    }

    /** render: poses the model and runs the features into buffers that drop what they get */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        matrices.method_22903();
        method_4058(entity, matrices, entity.field_6012 + tickDelta, entity.field_6283, tickDelta, entity.method_55693());
        field_4737.method_2819(entity, 0, 0, entity.field_6012 + tickDelta, entity.field_6241 - entity.field_6283, entity.method_36455());
        for (class_3887<T, M> f : field_4738) {
            f.method_4199(matrices, consumers, light, entity, 0, 0, tickDelta, entity.field_6012 + tickDelta, 0, 0);
        }
        matrices.method_22909();
    }
}
