/*
 * Draws the current build preview as translucent ghost blocks. render needs placements, a world
 * and a player, refreshes the locked anchor from the crosshair, and does nothing while no anchor
 * exists. Each rotated offset is placed relative to the anchor minus a pivot computed from all
 * offsets and the player's look direction. A ghost is dropped if the world rejects its position,
 * if it lies beyond 192 blocks, or if it falls outside the frustum. Survivors are drawn far to
 * near with depth writes off, through a wrapper that scales every vertex alpha by 0.3.
 */
package net.welvelor.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.welvelor.build.BuildPivot;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_777;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Client-only translucent ghost preview of the blocks a Chao is about to build.
 */
@Environment(EnvType.CLIENT)
public final class ChaoBuildAnchorPreviewRenderer {

    /**
     * Multiplier for every vertex alpha; e.g. an opaque integer alpha of 255 becomes round(76.5) =
     * 77.
     */
    private static final float ALPHA = 0.3F;

    /**
     * Ghosts whose center is farther than this from the camera are skipped; the check compares
     * squared distances.
     */
    private static final double MAX_DIST = 192.0;

    @Environment(EnvType.CLIENT)
    private record GhostBlock(class_2338 worldPos, class_2680 state) {}

    private ChaoBuildAnchorPreviewRenderer() {}

    public static void render(WorldRenderContext context) {
        if (!ChaoBuildAnchorPreview.hasPlacements()) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_1937 world = context.world();
        if (world == null || client.field_1724 == null) {
            return;
        }

        class_239 hit = client.field_1765;
        // The anchor follows the crosshair each frame while it points at a block; otherwise the
        // last anchor is reused.
        ChaoBuildAnchorPreview.updateLockedAnchorFromCrosshair(hit);
        class_2338 anchor = ChaoBuildAnchorPreview.getLockedAnchor();
        if (anchor == null) {
            return;
        }

        // Preview the placements in their current rotation.
        List<ChaoBuildAnchorPreview.ResolvedPlacement> display = ChaoBuildAnchorPreview.displayPlacements();
        List<class_2338> offsetList = new ArrayList<>(display.size());
        for (ChaoBuildAnchorPreview.ResolvedPlacement pl : display) {
            offsetList.add(pl.offset());
        }
        // The pivot is computed from the rotated offsets, so it shifts along with the current
        // rotation.
        class_2338 pivot =
                BuildPivot.frontGroundCenterPivotOffsets(
                        offsetList, client.field_1724.method_5828(1.0F));

        class_776 blockRenderer = client.method_1541();
        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();
        class_243 cam = context.camera().method_19326();
        class_4604 frustum = context.frustum();

        // The shader color is saved here and restored after the ghost pass.
        float prevR = RenderSystem.getShaderColor()[0];
        float prevG = RenderSystem.getShaderColor()[1];
        float prevB = RenderSystem.getShaderColor()[2];
        float prevA = RenderSystem.getShaderColor()[3];

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth writes are off so translucent ghosts don't hide one another; they are switched
        // back on at the end.
        RenderSystem.depthMask(false);

        matrices.method_22903();
        // Translating by the negative camera position lets each ghost be positioned with plain
        // world coordinates.
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        List<GhostBlock> drawList = new ArrayList<>();
        for (ChaoBuildAnchorPreview.ResolvedPlacement pl : display) {
            // World position = anchor + offset - pivot; e.g. anchor (10,64,10), offset (2,0,1) and
            // pivot (1,0,0) give (11,64,11).
            class_2338 worldPos = anchor.method_10081(pl.offset()).method_10059(pivot);
            if (!world.method_24794(worldPos)) {
                continue;
            }
            class_243 center = class_243.method_24953(worldPos);
            if (cam.method_1025(center) > MAX_DIST * MAX_DIST) {
                continue;
            }
            // The frustum test uses the full one-block box at that position.
            class_238 box = new class_238(worldPos);
            if (!frustum.method_23093(box)) {
                continue;
            }

            drawList.add(new GhostBlock(worldPos, pl.state()));
        }
        // Translucent + depth writes off: far-first so near ghosts blend on top.
        drawList.sort(Comparator.comparingDouble(
                g -> -cam.method_1025(class_243.method_24953(g.worldPos()))));

        for (GhostBlock g : drawList) {
            class_2338 worldPos = g.worldPos();
            class_2680 state = g.state();
            matrices.method_22903();
            matrices.method_46416(worldPos.method_10263(), worldPos.method_10264(), worldPos.method_10260());
            // The translucent buffer is wrapped for each block, so every vertex it receives has
            // its alpha scaled.
            class_4588 base = consumers.getBuffer(class_1921.method_23583());
            class_4588 buffer = new AlphaMultiplyVertexConsumer(base, ALPHA);
            // Seeding the random from the packed position keeps random model variants the same
            // from frame to frame.
            blockRenderer.method_3355(
                    state, worldPos, world, matrices, buffer, false, class_5819.method_43049(worldPos.method_10063()));
            matrices.method_22909();
        }

        // Pops the camera translation pushed before the loop; pushes and pops must stay balanced.
        matrices.method_22909();

        RenderSystem.depthMask(true);
        RenderSystem.setShaderColor(prevR, prevG, prevB, prevA);
    }

    @Environment(EnvType.CLIENT)
    private static final class AlphaMultiplyVertexConsumer implements class_4588 {

        private final class_4588 inner;
        private final float mul;

        AlphaMultiplyVertexConsumer(class_4588 inner, float mul) {
            this.inner = inner;
            this.mul = mul;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            return inner.method_22912(x, y, z);
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return inner.method_1336(red, green, blue, Math.min(255, Math.round(alpha * mul)));
        }

        @Override
        public class_4588 method_22915(float red, float green, float blue, float alpha) {
            return inner.method_22915(red, green, blue, alpha * mul);
        }

        @Override
        public class_4588 method_39415(int argb) {
            // Unpacks ARGB, scales only the alpha byte and repacks; e.g. 0xFFFFFFFF becomes
            // 0x4DFFFFFF (alpha 77).
            int a = (argb >> 24) & 255;
            int r = (argb >> 16) & 255;
            int g = (argb >> 8) & 255;
            int b = argb & 255;
            a = Math.min(255, Math.round(a * mul));
            return inner.method_39415((a << 24) | (r << 16) | (g << 8) | b);
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            return inner.method_22913(u, v);
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            return inner.method_60796(u, v);
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            return inner.method_22921(u, v);
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            return inner.method_22914(x, y, z);
        }

        @Override
        public void method_22920(class_4587.class_4665 matrixEntry, class_777 quad,
                         float[] brightnesses, float red, float green, float blue, float alpha,
                         int[] lights, int overlay, boolean colorize) {
            // Quad path scales the float alpha, so 1.0 becomes 0.3.
            inner.method_22920(matrixEntry, quad, brightnesses, red, green, blue, alpha * mul, lights, overlay, colorize);
        }

        @Override
        public void method_23919(float x, float y, float z,
                           int color, float u, float v, int overlay, int light,
                           float normalX, float normalY, float normalZ) {
            // Applies the same alpha-byte scaling to the packed color of a whole vertex.
            int a = (color >> 24) & 255;
            int r = (color >> 16) & 255;
            int g = (color >> 8) & 255;
            int b = color & 255;
            a = Math.min(255, Math.round(a * mul));
            int newColor = (a << 24) | (r << 16) | (g << 8) | b;
            inner.method_23919(x, y, z, newColor, u, v, overlay, light, normalX, normalY, normalZ);
        }

        @Override
        public void method_22919(class_4587.class_4665 matrixEntry, class_777 quad,
                           float red, float green, float blue, float alpha,
                           int light, int overlay) {
            inner.method_22919(matrixEntry, quad, red, green, blue, alpha * mul, light, overlay);
        }

        @Override
        public class_4588 method_56824(class_4587.class_4665 matrix, float x, float y, float z) {
            return inner.method_56824(matrix, x, y, z);
        }

        @Override
        public class_4588 method_61032(class_4587.class_4665 matrix, Vector3f vec) {
            return inner.method_61032(matrix, vec);
        }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            return inner.method_22918(matrix, x, y, z);
        }

    }
}
