package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> client: opens the Chao interaction menu. Carries the Chao's entity id,
 * the player's bond score, the Chao's maximum bond and whether the favorite bond is tied.
 */
public record OpenChaoMenuPayload(int chaoEntityId,
                                   int viewerBond,
                                   int maxBond,
                                   boolean tiedForFavorite) implements class_8710 {

    public static final class_8710.class_9154<OpenChaoMenuPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "open_chao_menu"));

    public static final class_9139<class_9129, OpenChaoMenuPayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_49675, OpenChaoMenuPayload::chaoEntityId,
                    class_9135.field_49675, OpenChaoMenuPayload::viewerBond,
                    class_9135.field_49675, OpenChaoMenuPayload::maxBond,
                    class_9135.field_48547, OpenChaoMenuPayload::tiedForFavorite,
                    OpenChaoMenuPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
