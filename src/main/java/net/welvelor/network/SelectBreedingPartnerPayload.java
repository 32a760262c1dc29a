/*
 * Carries two entity ids, a recipient and a partner, as one message, using a codec assembled from
 * field codecs.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SelectBreedingPartnerPayload(int recipientEntityId, int partnerEntityId) implements class_8710 {
    public static final class_8710.class_9154<SelectBreedingPartnerPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "select_breeding_partner")
    );

    /**
     * method_56435 writes recipientEntityId before partnerEntityId and passes the two values read
     * back, in that order, to the constructor. Swapping only the getter pairs would therefore swap
     * the two ids after decoding.
     */
    public static final class_9139<class_9129, SelectBreedingPartnerPayload> CODEC = class_9139.method_56435(
        class_9135.field_49675, SelectBreedingPartnerPayload::recipientEntityId,
        class_9135.field_49675, SelectBreedingPartnerPayload::partnerEntityId,
        SelectBreedingPartnerPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
