/*
 * Defines the welvelor:request_breeding_partners payload, which carries only a Chao entity id, and
 * a codec built from that one field.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RequestBreedingPartnersPayload(int chaoEntityId) implements class_8710 {
    public static final class_8710.class_9154<RequestBreedingPartnersPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("welvelor", "request_breeding_partners")
    );

    /**
     * chaoEntityId uses class_9135.field_49675, the same field codec OpenChaoMenuPayload uses for
     * its entity id, so both payloads write the int the same way.
     */
    public static final class_9139<class_9129, RequestBreedingPartnersPayload> CODEC = class_9139.method_56434(
        class_9135.field_49675, RequestBreedingPartnersPayload::chaoEntityId,
        RequestBreedingPartnersPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
