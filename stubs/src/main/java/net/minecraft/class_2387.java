// Stand-in for Minecraft 1.21.1 net.minecraft.block.JukeboxBlock (intermediary class_2387).
package net.minecraft;

public class class_2387 extends class_2248 {
    public static final class_2746 field_11180 = class_2741.field_12544; // HAS_RECORD

    public class_2387(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(field_11180, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11180);
    }
}
