// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.VertexConsumer (intermediary class_4588): where vertices
// go; the stand-in's buffers drop them.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    /** A consumer that drops every vertex. */
    class_4588 DISCARD = new class_4588() {
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            return this;
        }
    };

    /** vertex(x, y, z) */
    class_4588 method_22912(float x, float y, float z);

    /** color(r, g, b, a) */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture(u, v) */
    class_4588 method_22913(float u, float v);

    /** overlay(u, v) */
    class_4588 method_60796(int u, int v);

    /** light(u, v) */
    class_4588 method_22921(int u, int v);

    /** normal(x, y, z) */
    class_4588 method_22914(float x, float y, float z);

    /** color(float r, g, b, a) */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }

    /** color(argb) */
    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    /** vertex(x, y, z, color, u, v, overlay, light, nx, ny, nz) */
    default void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light,
                              float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_39415(color);
        method_22913(u, v);
        method_22921(light & 65535, light >> 16 & 65535);
        method_22914(normalX, normalY, normalZ);
    }

    /** quad(entry, quad, r, g, b, a, light, overlay) */
    default void method_22919(class_4587.class_4665 matrixEntry, class_777 quad, float red, float green, float blue,
                              float alpha, int light, int overlay) {
    }

    /** quad(entry, quad, brightness, r, g, b, a, lights, overlay, useQuadColor) */
    default void method_22920(class_4587.class_4665 matrixEntry, class_777 quad, float[] brightnesses, float red, float green,
                              float blue, float alpha, int[] lights, int overlay, boolean useQuadColorData) {
    }

    /** vertex(entry, x, y, z) */
    default class_4588 method_56824(class_4587.class_4665 matrix, float x, float y, float z) {
        return method_22912(x, y, z);
    }

    /** vertex(entry, vec) */
    default class_4588 method_61032(class_4587.class_4665 matrix, Vector3f vec) {
        return method_56824(matrix, vec.x(), vec.y(), vec.z());
    }

    /** vertex(matrix, x, y, z) */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return method_22912(x, y, z);
    }
}
