// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: no GPU here; it keeps the shader colour and the
// matrices the callers read back, and does nothing else.
package com.mojang.blaze3d.systems;

import net.minecraft.class_8251;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};
    private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
    private static Matrix4f projection = new Matrix4f();
    private static Matrix4f savedProjection = new Matrix4f();

    private RenderSystem() {
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    /**
     * These do nothing in this stub, unlike Minecraft's RenderSystem, where they set OpenGL blend
     * and depth-write state.
     */
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void depthMask(boolean mask) {
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW;
    }

    public static void backupProjectionMatrix() {
        savedProjection = new Matrix4f(projection);
    }

    public static void restoreProjectionMatrix() {
        projection = savedProjection;
    }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 sorter) {
        projection = new Matrix4f(matrix);
    }

    public static void applyModelViewMatrix() {
    }

    public static void bindTextureForSetup(int id) {
    }
}
