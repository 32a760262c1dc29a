/*
 * Defines the welvelor:request_family_tree payload, which carries the UUID of the Chao at the root
 * of the tree as a String.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RequestFamilyTreePayload(String rootChaoUuid) implements class_8710 {
    public static final class_8710.class_9154<RequestFamilyTreePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "request_family_tree")
    );

    /**
     * rootChaoUuid goes through class_9135.field_48554 as text, so no UUID format is checked while
     * encoding or decoding.
     */
    public static final class_9139<class_9129, RequestFamilyTreePayload> CODEC = class_9139.method_56434(
        class_9135.field_48554, RequestFamilyTreePayload::rootChaoUuid,
        RequestFamilyTreePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
