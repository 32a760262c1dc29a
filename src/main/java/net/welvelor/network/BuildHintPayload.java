package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: drives the build-flow prompt during a Chao build.
 *
 * {@code mode} is one of MODE_CLEAR, MODE_ANCHOR or MODE_BUILDING;
 * {@code message} carries short status text.
 */
public record BuildHintPayload(int mode, String message) implements class_8710 {
    public static final int MODE_CLEAR    = 0;
    public static final int MODE_ANCHOR   = 1;
    public static final int MODE_BUILDING = 2;

    public static final class_8710.class_9154<BuildHintPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "build_hint"));
    public static final class_9139<class_9129, BuildHintPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, BuildHintPayload::mode,
                    class_9135.field_48554, BuildHintPayload::message,
                    BuildHintPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
