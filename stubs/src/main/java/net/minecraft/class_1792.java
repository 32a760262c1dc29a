// Stand-in for Minecraft 1.21.1 net.minecraft.item.Item (intermediary class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        // Only the max count survives; Minecraft builds the item's default components from the
        // settings.
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** useOnBlock(context) */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** getTranslationKey */
    public String method_7876() {
        return class_7923.field_41178.method_10221(this).method_42093("item");
    }

    /** getName */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** getName(stack) */
    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    /** Item.Settings */
    public static class class_1793 {
        int maxCount = 64;

        /** maxCount */
        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }
    }
}
