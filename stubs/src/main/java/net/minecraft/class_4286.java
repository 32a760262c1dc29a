// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.widget.CheckboxWidget (intermediary class_4286).
package net.minecraft;

public class class_4286 extends class_339 {
    private boolean checked;
    private final class_8930 callback;

    private class_4286(int x, int y, class_2561 message, boolean checked, class_8930 callback) {
        // Always 20 by 20, and the builder ignores the text renderer; the game sizes the box from
        // the message width.
        super(x, y, 20, 20, message);
        this.checked = checked;
        this.callback = callback;
    }

    /** builder(message, textRenderer) */
    public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8929(message);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        checked = !checked;
        callback.onValueChange(this, checked);
    }

    /** CheckboxWidget.Callback */
    @FunctionalInterface
    public interface class_8930 {
        void onValueChange(class_4286 checkbox, boolean checked);
    }

    /** CheckboxWidget.Builder */
    public static class class_8929 {
        private final class_2561 message;
        private int x;
        private int y;
        private boolean checked;
        private class_8930 callback = (c, v) -> { };
        private class_7919 tooltip;

        class_8929(class_2561 message) {
            this.message = message;
        }

        /** pos */
        public class_8929 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** callback */
        public class_8929 method_54791(class_8930 callback) {
            this.callback = callback;
            return this;
        }

        /** tooltip */
        public class_8929 method_54793(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** checked */
        public class_8929 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        /** build */
        public class_4286 method_54788() {
            class_4286 box = new class_4286(x, y, message, checked, callback);
            box.method_47400(tooltip);
            return box;
        }
    }
}
