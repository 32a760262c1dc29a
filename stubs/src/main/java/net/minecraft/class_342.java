// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.widget.TextFieldWidget (intermediary class_342): a one-line
// text box that takes typed characters and backspace while focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setText */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text.substring(0, maxLength));
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25365(true);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || chr < ' ' || text.length() >= maxLength) return false;
        // Appends at the end: this stub has no cursor, while the game inserts at the cursor.
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Handles only backspace from the end; the game also handles delete, arrows, selection and
        // clipboard keys.
        if (method_25370() && keyCode == 259 && !text.isEmpty()) { // backspace
            method_1852(text.substring(0, text.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        context.recordText(shown, method_46426(), method_46427());
    }
}
