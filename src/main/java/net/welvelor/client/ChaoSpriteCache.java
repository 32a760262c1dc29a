package net.welvelor.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;

import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModEntities;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_6367;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Cache of pre-rendered Chao sprites for the Chao PC GUI. Each sprite is baked once
 * into an offscreen framebuffer and registered as a dynamic texture.
 */
@Environment(EnvType.CLIENT)
public final class ChaoSpriteCache {

    /** Side length of each cached card sprite, in pixels. */
    public static final int SPRITE_SIZE = 28;
    /**
     * Different sizes get separate cache entries and separate texture ids for the same color.
     */
    public static final int DETAIL_SPRITE_SIZE = 64;

    private ChaoSpriteCache() {}

    // Baked texture ids keyed by color id and sprite size; entries are never evicted.
    private static final Map<Integer, class_2960> CACHE = new HashMap<>();

    /** Returns a texture id for {@code colorId}, baking on first request. */
    public static class_2960 getOrCreate(class_332 ctx, int colorId) {
        return getOrCreate(ctx, colorId, SPRITE_SIZE);
    }

    public static class_2960 getOrCreate(class_332 ctx, int colorId, int size) {
        // Unique per (colorId, size) only while 0 ≤ size < 4096. For example, color 3 at size 28
        // gives 12316, but color 0 at size 4096 would collide with color 1 at size 0.
        int key = colorId * 4096 + size;
        // HashMap.computeIfAbsent stores nothing when bake returns null, so a call with no world
        // loaded returns null and is retried on the next request.
        return CACHE.computeIfAbsent(key, id -> bake(ChaoColor.fromId(colorId), size));
    }

    private static class_2960 bake(ChaoColor color, int size) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return null;
        // Create a throwaway Chao in the current world, tinted for rendering only.
        ChaoEntity chao = ModEntities.CHAO.method_5883(mc.field_1687);
        if (chao == null) return null;
        chao.setChaoColorForRenderOnly(color);

        chao.field_6283 = 180f;
        chao.method_36456(180f);
        chao.method_36457(0f);
        chao.field_6241 = 180f;
        chao.field_6259 = 180f;

        class_276 fbo = new class_6367(size, size, true, class_310.field_1703);
        fbo.method_1236(0f, 0f, 0f, 0f);

        // Set up GUI-style ortho projection
        Matrix4fStack matrices = RenderSystem.getModelViewStack();
        RenderSystem.backupProjectionMatrix();
        // Bottom = size and top = 0 make y grow downward, as in GUI coordinates. The -11000
        // translation places geometry midway between the 1000 near plane and the 21000 far plane.
        Matrix4f projection = new Matrix4f().setOrtho(0, size, size, 0, 1000.0f, 21000.0f);
        RenderSystem.setProjectionMatrix(projection, class_8251.field_43361);
        // This push and the projection backup are undone after drawing, once the main target is
        // bound again. Keep them paired, or later GUI rendering inherits this projection.
        matrices.pushMatrix();
        matrices.translation(0, 0, -11000.0f);
        RenderSystem.applyModelViewMatrix();
        class_308.method_24211();

        fbo.method_1230(class_310.field_1703);
        fbo.method_1235(true);
        class_332 gfx = new class_332(mc, mc.method_22940().method_23000());

        float cx = size / 2f, cy = size / 2f;
        float entityScale = chao.method_55693();
        // Fits the entity to 80% of the sprite regardless of its scale. A 28-pixel sprite at scale
        // 1 gives 22.4.
        float renderScale = size * 0.8f / entityScale;
        Vector3f translate = new Vector3f(0, chao.method_17682() / 2f + 0.0625f * entityScale, 0);
        Quaternionf rotation = new Quaternionf().rotateZ((float)Math.PI);
        class_490.method_48472(
                gfx, cx, cy, renderScale, translate, rotation, null, chao);
        gfx.method_51452();

        fbo.method_1240();
        mc.method_1522().method_1235(true);
        matrices.popMatrix();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.restoreProjectionMatrix();

        // Copy the framebuffer into a dynamic texture
        class_1011 pixels = new class_1011(size, size, false);
        RenderSystem.bindTextureForSetup(fbo.method_30277());
        pixels.method_4327(0, false);
        pixels.method_4319();
        fbo.method_1238();

        class_1043 dyn = new class_1043(pixels);
        // The id holds both color name and size, so each cache key registers its own texture
        // instead of replacing another.
        class_2960 spriteId = class_2960.method_60655("welvelor",
                "chao_pc_sprite_" + color.name().toLowerCase() + "_" + size);
        mc.method_1531().method_4616(spriteId, dyn);
        return spriteId;
    }

}
