/*
 * Server-side helpers that each send one payload to a single player through Fabric's
 * ServerPlayNetworking.send. Some build the payload record from their arguments, sendOpenChaoMenu
 * reads its values from the ChaoEntity at call time, and five pass an already built payload
 * through unchanged. The class holds no state, so the helpers can be called in any order and each
 * call sends one payload.
 */
package net.welvelor.network;

import java.util.List;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ModPackets {
    /**
     * Sends the open-menu payload with the player's bond score, the Chao's maximum
     * bond and whether the favorite bond is tied.
     */
    public static void sendOpenChaoMenu(class_3222 player, ChaoEntity chao) {
        // The bond score is looked up per viewer through player.method_5667(), while the maximum
        // and the tie flag take no player argument, so two players opening the same Chao differ
        // only in viewerBond.
        int viewerBond = chao.getBondScore(player.method_5667());
        int maxBond = chao.getMaxBondScore();
        boolean tied = chao.isTiedForFavoriteBond();
        // chao.method_5628() fills chaoEntityId, the first component of OpenChaoMenuPayload; all
        // values are read once here, so the client gets the state as it was when this was called.
        ServerPlayNetworking.send(player,
                new OpenChaoMenuPayload(chao.method_5628(), viewerBond, maxBond, tied));
    }

    /**
     * Sends the list of available build schemas for a specific Chao.
     */
    public static void sendBuildSchemasList(class_3222 player,
                                             int chaoEntityId,
                                             List<String> schemaIds) {
        ServerPlayNetworking.send(player, new BuildSchemasListPayload(chaoEntityId, schemaIds));
    }

    /**
     * Sends a build hint to the player; a null message is sent as an empty string.
     */
    public static void sendBuildHint(class_3222 player, int mode, String message) {
        ServerPlayNetworking.send(player, new BuildHintPayload(mode, message != null ? message : ""));
    }

    public static void sendBuildAnchorPreview(class_3222 player,
            BuildAnchorPreviewPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendSkillGain(class_3222 player, int skillIndex,
                                      int oldLevel, int oldExp, int newLevel, int newExp) {
        ServerPlayNetworking.send(player,
                new ChaoSkillGainPayload(skillIndex, oldLevel, oldExp, newLevel, newExp));
    }

    public static void sendOpenChaoCraftingTable(class_3222 player, OpenChaoCraftingTablePayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendOpenChaoPc(class_3222 player, OpenChaoPcPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendBreedingPartnersList(class_3222 player, BreedingPartnersListPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendFamilyTreeData(class_3222 player, FamilyTreeDataPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    /**
     * The ten ints must follow the constructor order, gain group first and then drain group, each
     * as index, old level, old exp, new level, new exp; because all are ints, a swapped argument
     * still compiles and silently changes the meaning.
     */
    public static void sendSkillGainDual(class_3222 player,
                                          int gainSkillIndex, int gainOldLevel, int gainOldExp, int gainNewLevel, int gainNewExp,
                                          int drainSkillIndex, int drainOldLevel, int drainOldExp, int drainNewLevel, int drainNewExp) {
        ServerPlayNetworking.send(player, new ChaoSkillGainDualPayload(
                gainSkillIndex, gainOldLevel, gainOldExp, gainNewLevel, gainNewExp,
                drainSkillIndex, drainOldLevel, drainOldExp, drainNewLevel, drainNewExp));
    }
}
