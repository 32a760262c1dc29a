package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S — player clicked an action in the Chao menu.
 *
 * {@link #action} is the action key, {@link #name} is the player-provided string.
 */
public record ChaoMenuActionPayload(int chaoEntityId, String action, String name) implements class_8710 {

    public static final class_8710.class_9154<ChaoMenuActionPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "chao_menu_action"));

    public static final class_9139<class_9129, ChaoMenuActionPayload> CODEC =
        class_9139.method_56436(
            class_9135.field_49675,    ChaoMenuActionPayload::chaoEntityId,
            class_9135.field_48554,    ChaoMenuActionPayload::action,
            class_9135.field_48554,    ChaoMenuActionPayload::name,
            ChaoMenuActionPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
