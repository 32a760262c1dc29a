package net.welvelor.breeding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.welvelor.data.ChaoLineageData;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.BreedingPartnersListPayload;
import net.welvelor.network.FamilyTreeDataPayload;
import net.welvelor.network.ModPackets;
import net.welvelor.registry.ModBlocks;
import net.welvelor.registry.ModEntities;
import net.welvelor.util.ChaoEggPlacement;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public final class ChaoBreedingInteractions {

    private static final double PARTNER_SEARCH_RANGE = 10.0;
    /** Cap on how many candidates come back, to keep the candidate list screen/packet bounded. */
    private static final int MAX_CANDIDATES = 24;
    /** Chance a single breeding attempt produces two eggs instead of one. */
    private static final float TWINS_CHANCE = 0.05f;

    private ChaoBreedingInteractions() {}

    /** A nearby Chao plus the reason it can't be picked, or an empty string if it can. */
    public record CandidateInfo(ChaoEntity chao, String ineligibleReason) {
        public boolean isEligible() {
            return ineligibleReason.isEmpty();
        }
    }

    /**
     * Returns every other living Chao within {@link #PARTNER_SEARCH_RANGE}
     * blocks of {@code recipient}, each pre-checked against a fixed ordering
     * of "why can't I pick this one" style rules so the selection screen can
     * show/disable them with a reason rather than silently hiding anything.
     * Capped at {@link #MAX_CANDIDATES}, keeping the nearest.
     */
    public static List<CandidateInfo> findNearbyCandidates(class_3218 sw, ChaoEntity recipient) {
        ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
        List<ChaoEntity> nearby = sw.method_18023(
                ModEntities.CHAO,
                recipient.method_5829().method_1014(PARTNER_SEARCH_RANGE),
                e -> e != recipient && e.method_5805());

        if (nearby.size() > MAX_CANDIDATES) {
            nearby.sort(Comparator.comparingDouble(recipient::method_5858));
            nearby = nearby.subList(0, MAX_CANDIDATES);
        }

        List<CandidateInfo> out = new ArrayList<>(nearby.size());
        for (ChaoEntity candidate : nearby) {
            out.add(new CandidateInfo(candidate, ineligibleReason(lineage, recipient, candidate)));
        }
        return out;
    }

    private static String ineligibleReason(ChaoLineageData lineage, ChaoEntity recipient, ChaoEntity candidate) {
        ChaoLineageData.Relationship relationship = lineage.relationshipOf(
                recipient.method_5667(), candidate.method_5667());
        if (relationship != null) return relationship.label();
        if (!candidate.isOldEnoughToBreed()) return "Too young";
        if (candidate.isSitting()) return "Sitting";
        if (candidate.method_6113()) return "Asleep";
        if (candidate.isFollowing()) return "Following its owner";
        if (candidate.isCarriedOnPlayer()) return "Being carried";
        if (candidate.hasBuildJob() || candidate.isAwaitingBuildAnchor()) return "Busy building";
        if (candidate.method_5854() != null) return "Riding something";
        if (candidate.isBreedable()) return "Already looking for a mate";
        if (candidate.hasBreedingApproachJob()) return "Already promised to another Chao";
        return "";
    }

    /**
     * Server-side C2S handler body, called from {@link ModPackets}.
     */
    public static void handleRequestPartners(class_3222 player, int recipientEntityId) {
        if (!(player.method_37908() instanceof class_3218 sw)) return;
        if (!(sw.method_8469(recipientEntityId) instanceof ChaoEntity recipient)) return;
        if (!recipient.method_24516(player, 6.0)) return;
        if (!recipient.isBreedable()) return;
        if (recipient.getParentUuid() == null || !player.method_5667().equals(recipient.getParentUuid())) return;

        List<CandidateInfo> candidates = findNearbyCandidates(sw, recipient);
        List<Integer> ids = new ArrayList<>(candidates.size());
        List<String> names = new ArrayList<>(candidates.size());
        List<Integer> colors = new ArrayList<>(candidates.size());
        List<String> reasons = new ArrayList<>(candidates.size());
        for (CandidateInfo c : candidates) {
            ids.add(c.chao().method_5628());
            names.add(c.chao().method_5477().getString());
            colors.add(c.chao().getChaoColor().ordinal());
            reasons.add(c.ineligibleReason());
        }
        ModPackets.sendBreedingPartnersList(player,
                new BreedingPartnersListPayload(
                        recipientEntityId, ids, names, colors, reasons));
    }

    public static void handleSelectPartner(class_3222 player, int recipientEntityId, int partnerEntityId) {
        if (!(player.method_37908() instanceof class_3218 sw)) return;
        if (!(sw.method_8469(recipientEntityId) instanceof ChaoEntity recipient)) return;
        if (!recipient.method_24516(player, 6.0)) return;
        if (!recipient.isBreedable()) return;
        if (recipient.getParentUuid() == null || !player.method_5667().equals(recipient.getParentUuid())) return;
        if (!(sw.method_8469(partnerEntityId) instanceof ChaoEntity partner)) return;

        // Re-check eligibility server-side rather than trusting the last candidate list
        // the client saw, in case state changed between opening the screen and clicking.
        boolean eligible = findNearbyCandidates(sw, recipient).stream()
                .anyMatch(c -> c.chao() == partner && c.isEligible());
        if (!eligible) return;

        // If this recipient was already promised to a different partner, release
        // that one so the old claim doesn't keep blocking it.
        UUID previousPartnerUuid = recipient.getClaimedPartnerUuid();
        if (previousPartnerUuid != null
                && !previousPartnerUuid.equals(partner.method_5667())
                && sw.method_14190(previousPartnerUuid) instanceof ChaoEntity previousPartner) {
            previousPartner.resetBreedingApproachState();
        }
        recipient.setClaimedPartnerUuid(partner.method_5667());
        partner.beginBreedingApproach(recipient, player);
    }

    /**
     * Server-side body for a family tree request. The target identifier is a
     * UUID string rather than a live entity ID, and the lineage ledger
     * ({@link ChaoLineageData#getRecord}) is the source of truth here, not the
     * entity registry.
     */
    public static void handleRequestFamilyTree(class_3222 player, String rootChaoUuidStr) {
        if (!(player.method_37908() instanceof class_3218 sw)) return;
        UUID rootUuid;
        try {
            rootUuid = UUID.fromString(rootChaoUuidStr);
        } catch (IllegalArgumentException e) {
            return;
        }

        ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
        ChaoLineageData.LineageRecord root = lineage.getRecord(rootUuid);
        if (root == null) return;

        List<String> parentUuids = new ArrayList<>();
        List<String> parentNames = new ArrayList<>();
        List<Integer> parentColors = new ArrayList<>();
        for (UUID parentUuid : lineage.getParents(rootUuid)) {
            ChaoLineageData.LineageRecord parentRecord = lineage.getRecord(parentUuid);
            if (parentRecord == null) continue;
            parentUuids.add(parentRecord.chaoUuid().toString());
            parentNames.add(parentRecord.name());
            parentColors.add(parentRecord.colorId());
        }

        List<String> childUuids = new ArrayList<>();
        List<String> childNames = new ArrayList<>();
        List<Integer> childColors = new ArrayList<>();
        for (UUID childUuid : lineage.getChildren(rootUuid)) {
            ChaoLineageData.LineageRecord childRecord = lineage.getRecord(childUuid);
            if (childRecord == null) continue;
            childUuids.add(childRecord.chaoUuid().toString());
            childNames.add(childRecord.name());
            childColors.add(childRecord.colorId());
        }

        // Siblings are derived rather than stored: any other recorded Chao
        // sharing at least one parent with the root. Deduplicated across both
        // parents, since full siblings share both.
        Set<UUID> siblingUuidSet = new LinkedHashSet<>();
        for (UUID parentUuid : lineage.getParents(rootUuid)) {
            for (UUID siblingCandidate : lineage.getChildren(parentUuid)) {
                if (!siblingCandidate.equals(rootUuid)) {
                    siblingUuidSet.add(siblingCandidate);
                }
            }
        }
        List<String> siblingUuids = new ArrayList<>();
        List<String> siblingNames = new ArrayList<>();
        List<Integer> siblingColors = new ArrayList<>();
        for (UUID siblingUuid : siblingUuidSet) {
            ChaoLineageData.LineageRecord siblingRecord = lineage.getRecord(siblingUuid);
            if (siblingRecord == null) continue;
            siblingUuids.add(siblingRecord.chaoUuid().toString());
            siblingNames.add(siblingRecord.name());
            siblingColors.add(siblingRecord.colorId());
        }

        ModPackets.sendFamilyTreeData(player,
                new FamilyTreeDataPayload(
                        rootChaoUuidStr, root.name(), root.colorId(), root.generation(),
                        parentUuids, parentNames, parentColors,
                        childUuids, childNames, childColors,
                        siblingUuids, siblingNames, siblingColors));
    }

    /**
     * Completes a pairing between a breed-ready recipient and its claimed
     * partner (see {@link ChaoEntity#beginBreedingApproach}): lays one egg, or
     * two for twins. Re-checks {@link ChaoLineageData#isForbiddenPair} first
     * and cancels the pairing if the two turn out to be close relatives.
     */
    public static void resolveBreeding(class_3218 sw, ChaoEntity recipient, ChaoEntity partner) {
        ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
        if (lineage.isForbiddenPair(recipient.method_5667(), partner.method_5667())) {
            // Close relatives: cancel this pairing for both and tell the owner.
            partner.resetBreedingApproachState();
            recipient.endBreedableWindow();
            if (recipient.getParentUuid() != null) {
                if ((Object) sw.method_8503().method_3760().method_14602(recipient.getParentUuid()) instanceof class_3222 owner) {
                    owner.method_7353(class_2561.method_43470("Breeding was cancelled -- "
                            + partner.method_5477().getString()
                            + " turned out to be a close relative."), true);
                }
            }
            return;
        }

        sw.method_14199(class_2398.field_11201,
                recipient.method_23317(), recipient.method_23318() + recipient.method_17682() + 0.3, recipient.method_23321(),
                8, 0.3, 0.3, 0.3, 0.0);
        sw.method_8396(null, recipient.method_24515(), class_3417.field_14709, class_3419.field_15254, 0.6f, 1.3f);

        boolean twins = sw.method_8409().method_43057() < TWINS_CHANCE;
        int eggCount = twins ? 2 : 1;
        for (int i = 0; i < eggCount; i++) {
            // rolled per egg, not once -- twins from one attempt can independently
            // come out the same color or differ.
            int[] childColor = resolveChildColor(sw.method_8409(), recipient, partner);

            class_2338 origin = i == 0 ? recipient.method_24515() : recipient.method_24515().method_10069(1, 0, 1);
            class_2338 eggPos = ChaoEggPlacement.placeEggNear(
                    sw, origin,
                    ModBlocks.eggBlockForColor(childColor[0]));

            // Keyed by the placed egg's position; see ChaoPendingBredEggs.
            ChaoPendingBredEggs.stash(sw, eggPos,
                    recipient.method_5667(), partner.method_5667(), childColor[0], childColor[1],
                    recipient.getTraitIds(), partner.getTraitIds(),
                    recipient.getCarriedTraitIds(), recipient.getCarriedTraitGenerations(),
                    partner.getCarriedTraitIds(), partner.getCarriedTraitGenerations(),
                    recipient.getFavoriteFoodId(), partner.getFavoriteFoodId(),
                    skillLevelsOf(recipient), skillLevelsOf(partner));
        }

        if (twins && recipient.getParentUuid() != null) {
            if ((Object) sw.method_8503().method_3760().method_14602(recipient.getParentUuid()) instanceof class_3222 owner) {
                owner.method_7353(class_2561.method_43470("Twins! "
                        + recipient.method_5477().getString() + " and "
                        + partner.method_5477().getString() + " are having two."), false);
            }
        }

        recipient.endBreedableWindow();
        partner.resetBreedingApproachState();
    }

    /**
     * Snapshot a parent's current level for every skill, by index into
     * {@code ChaoEntity.SKILL_NAMES}.
     */
    private static int[] skillLevelsOf(ChaoEntity chao) {
        int[] levels = new int[ChaoEntity.SKILL_NAMES.length];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = chao.getSkillLevel(i);
        }
        return levels;
    }

    /**
     * Each parent passes on one color: the one it's displaying, or, with 50%
     * probability, the one it carries as a silent recessive (if it carries
     * one at all). One of the two passed-on colors is then picked at random
     * to display; the other becomes the child's carrier. Nothing here mutates
     * either parent.
     */
    private static int[] resolveChildColor(class_5819 random,
                                           ChaoEntity recipient, ChaoEntity partner) {
        int fromA = transmitColorAllele(random, recipient.getChaoColor().ordinal(), recipient.getColorCarrierId());
        int fromB = transmitColorAllele(random, partner.getChaoColor().ordinal(), partner.getColorCarrierId());

        // random choice of which parent's allele is displayed, so the result
        // doesn't depend on which Chao happens to be the recipient.
        boolean bIsDisplay = random.method_43056();
        int displayId = bIsDisplay ? fromB : fromA;
        int carrierId = bIsDisplay ? fromA : fromB;
        if (carrierId == displayId) carrierId = -1; // recessive must actually differ from dominant to be a distinct carrier
        return new int[]{displayId, carrierId};
    }

    private static int transmitColorAllele(class_5819 random,
                                           int displayedColorId, int carrierColorId) {
        if (carrierColorId < 0) return displayedColorId; // nothing silent to pass along -- transmit what's actually shown
        return random.method_43056() ? displayedColorId : carrierColorId;
    }
}
