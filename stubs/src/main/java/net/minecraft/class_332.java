// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.DrawContext (intermediary class_332): draws nothing, but
// records every text it is asked to draw, so a run can read what a screen shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_332 {
    /** One piece of text drawn at a position. */
    public record DrawnText(String text, int x, int y) {
    }

    private final List<DrawnText> drawn = new ArrayList<>();

    public class_332() {
    }

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
    }

    /** Everything drawn so far, in order. */
    public List<DrawnText> drawnText() {
        return Collections.unmodifiableList(drawn);
    }

    /** Records a text at a position. */
    public void recordText(String text, int x, int y) {
        drawn.add(new DrawnText(text, x, y));
    }

    private final class_4587 matrices = new class_4587();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** drawTexture (no-op) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    /** fill (no-op) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawCenteredTextWithShadow(string) */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        recordText(text, centerX - renderer.method_1727(text) / 2, y);
    }

    /** drawCenteredTextWithShadow(text) */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    /** drawTextWithShadow(string) */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    /** drawTextWithShadow(ordered) */
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return method_51433(renderer, text.asString(), x, y, color, true);
    }

    /** drawText(string) */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        recordText(text, x, y);
        return x + renderer.method_1727(text);
    }

    /** drawText(ordered) */
    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.asString(), x, y, color, shadow);
    }

    /** drawText(text) */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    /** drawTooltip(lines) */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) recordText(line.getString(), x, y);
    }

    /** drawItemTooltip */
    public void method_51446(class_327 renderer, class_1799 stack, int x, int y) {
        recordText(stack.method_7964().getString(), x, y);
    }

    /** drawItem (no-op) */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** enableScissor (no-op) */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor (no-op) */
    public void method_44380() {
    }

    /** draw (no-op) */
    public void method_51452() {
    }
}
