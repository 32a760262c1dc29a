// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.math.MatrixStack (intermediary class_4587): a stack of
// transforms (JOML matrices; nothing is drawn with them here).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position)));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** translate(double) */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate(float) */
    public void method_46416(float x, float y, float z) {
        stack.peek().position.translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.peek().position.scale(x, y, z);
    }

    /** multiply(rotation) */
    public void method_22907(Quaternionf rotation) {
        stack.peek().position.rotate(rotation);
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        /**
         * Entries hold only the position matrix; the game's entries also keep a normal matrix that
         * scale and rotation update.
         */
        final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

    }
}
