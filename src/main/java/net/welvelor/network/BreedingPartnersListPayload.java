/*
 * Sends the candidate breeding partners for one recipient entity as four lists that run in
 * parallel, one entry per candidate in each. Encode writes the recipient id and the count, then
 * each candidate's id, name, color and reason together. Decode rebuilds the four lists from that
 * same interleaved order. Only candidateEntityIds supplies the count, so the other lists must keep
 * pace with it.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C — candidate Chao list for the breeding partner selection screen.
 *
 * Wire format:
 *   - recipientEntityId (varint)
 *   - candidateCount   (varint)
 *   - per candidate: entityId (varint), displayName (String), colorId (varint),
 *                    ineligibilityReason (String)
 */
public record BreedingPartnersListPayload(
        int recipientEntityId,
        List<Integer> candidateEntityIds,
        List<String> candidateNames,
        List<Integer> candidateColors,
        /** Per-candidate ineligibility reason, as a list parallel to the others. */
        List<String> candidateIneligibleReasons
) implements class_8710 {

    public static final class_8710.class_9154<BreedingPartnersListPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "breeding_partners_list"));

    public static final class_9139<class_9129, BreedingPartnersListPayload> CODEC =
            new class_9139<>() {
                @Override
                public void encode(class_9129 buf, BreedingPartnersListPayload val) {
                    buf.method_10804(val.recipientEntityId);
                    // All four lists must hold at least as many entries as candidateEntityIds,
                    // because this size alone sets the loop bound. Extra entries in a longer list
                    // are not sent.
                    buf.method_10804(val.candidateEntityIds.size());
                    for (int i = 0; i < val.candidateEntityIds.size(); i++) {
                        buf.method_10804(val.candidateEntityIds.get(i));
                        buf.method_10814(val.candidateNames.get(i));
                        buf.method_10804(val.candidateColors.get(i));
                        buf.method_10814(val.candidateIneligibleReasons.get(i));
                    }
                }

                @Override
                public BreedingPartnersListPayload decode(class_9129 buf) {
                    int recipientEntityId = buf.method_10816();
                    // The count read from the wire sizes each list directly. With n = 0 the loop
                    // is skipped and four empty lists are returned.
                    int n = buf.method_10816();
                    List<Integer> ids = new ArrayList<>(n);
                    List<String> names = new ArrayList<>(n);
                    List<Integer> colors = new ArrayList<>(n);
                    List<String> reasons = new ArrayList<>(n);
                    // Each pass reads one candidate's four fields in write order, so index i names
                    // the same candidate in every list afterwards.
                    for (int i = 0; i < n; i++) {
                        ids.add(buf.method_10816());
                        names.add(buf.method_19772());
                        colors.add(buf.method_10816());
                        reasons.add(buf.method_19772());
                    }
                    return new BreedingPartnersListPayload(
                            recipientEntityId, ids, names, colors, reasons);
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
