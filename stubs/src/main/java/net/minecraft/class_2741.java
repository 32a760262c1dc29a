// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.Properties (intermediary class_2741).
package net.minecraft;

public final class class_2741 {
    private class_2741() {
    }

    /** HORIZONTAL_FACING */
    public static final class_2753 field_12481 = class_2753.method_11845("facing",
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    /** BED_PART */
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("part", class_2742.class);
    /** OCCUPIED */
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
    /** HAS_RECORD */
    public static final class_2746 field_12544 = class_2746.method_11825("has_record");
}
