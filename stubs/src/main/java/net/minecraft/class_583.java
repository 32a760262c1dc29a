// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.EntityModel (intermediary class_583).
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** setAngles(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch) */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);
}
