// Stand-in for Minecraft 1.21.1 net.minecraft.entity.data.TrackedDataHandlerRegistry (intermediary class_2943).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/**
 * Handlers here only copy; Minecraft's also carry a network codec and a registry id.
 */
public final class class_2943 {
    private class_2943() {
    }

    /** BYTE */
    public static final class_2941<Byte> field_13319 = new class_2941<>(v -> v);
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>(v -> v);
    /** LONG */
    public static final class_2941<Long> field_39965 = new class_2941<>(v -> v);
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>(v -> v);
    /** ITEM_STACK */
    public static final class_2941<class_1799> field_13322 = new class_2941<>(class_1799::method_7972);
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>(v -> v);
}
