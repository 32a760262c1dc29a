// Stand-in for Minecraft 1.21.1 net.minecraft.block.BedBlock (intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2248 {
    public static final class_2754<class_2742> field_9967 = class_2741.field_12483; // PART
    public static final class_2746 field_9968 = class_2741.field_12528; // OCCUPIED

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(field_9967, class_2742.field_12557).method_11657(field_9968, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481, field_9967, field_9968);
    }
}
