/*
 * Builds the menu that shows a Chao's item slots above the player's inventory and hotbar. On the
 * server it wraps the Chao's real inventory. On the client, ChaoInvData carries the entity id and
 * slot count, so the client can lay out the same slots over an empty inventory. Slot order
 * matters: Chao slots come first (indices 0 to slotCount-1), then 27 inventory slots, then 9
 * hotbar slots. The shift-move and validity logic rely on that order.
 */
package net.welvelor.screen;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModScreenHandlers;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ChaoInventoryScreenHandler extends class_1703 {

    private final class_1263 chaoInventory;
    private final int slotCount;
    private final int chaoEntityId;

    // --- Network data: sent from server to client when the screen opens ---
    public record ChaoInvData(int chaoEntityId, int slotCount) {
        /**
         * Both fields are encoded in declaration order, entity id then slot count, and decoded
         * back into the record's constructor in that order.
         */
        public static final class_9139<class_9129, ChaoInvData> PACKET_CODEC =
                class_9139.method_56435(
                        class_9135.field_49675, ChaoInvData::chaoEntityId,
                        class_9135.field_49675, ChaoInvData::slotCount,
                        ChaoInvData::new
                );
    }

    // Client-side constructor: builds an empty inventory sized from the network data
    public ChaoInventoryScreenHandler(int syncId, class_1661 playerInventory, ChaoInvData data) {
        // The empty inventory must have the same slotCount as the server's, so that both sides add
        // matching slots at matching indices.
        this(syncId, playerInventory, new class_1277(data.slotCount()), data.chaoEntityId(), data.slotCount());
    }

    // Server-side constructor: uses the Chao's actual inventory
    public ChaoInventoryScreenHandler(int syncId, class_1661 playerInventory,
                                      class_1263 chaoInventory, int chaoEntityId, int slotCount) {
        super(ModScreenHandlers.CHAO_INVENTORY, syncId);
        this.chaoInventory = chaoInventory;
        this.slotCount = slotCount;
        this.chaoEntityId = chaoEntityId;

        // Paired with the method_5432 call when the menu closes, so the Chao inventory sees both
        // the opening and the closing for this player.
        chaoInventory.method_5435(playerInventory.field_7546);

        // This is ceiling division by 9: 14 slots give (14+8)/9 = 2 rows.
        int rows = (slotCount + 8) / 9;
        for (int y = 0; y < rows; y++) {
            int slotsInRow = Math.min(9, slotCount - y * 9);
            // Centres a short last row in the 176-wide panel: with 14 slots, row 1 holds 5, so
            // startX = (176-90)/2 = 43.
            int startX = (176 - slotsInRow * 18) / 2;
            for (int x = 0; x < slotsInRow; x++) {
                int idx = y * 9 + x;
                this.method_7621(new class_1735(chaoInventory, idx, startX + x * 18, 18 + y * 18));
            }
        }

        // Player inventory starts below the Chao rows: with 2 rows, invY = 31+36 = 67.
        int invY = 31 + rows * 18;
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, invY + y * 18));
            }
        }
        // Three rows take 54 pixels, so the hotbar sits 4 pixels below the last inventory row.
        int hotbarY = invY + 58;
        for (int x = 0; x < 9; x++) {
            this.method_7621(new class_1735(playerInventory, x, 8 + x * 18, hotbarY));
        }
    }

    public int getSlotCount() { return slotCount; }
    public int getChaoEntityId() { return chaoEntityId; }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            newStack = slotStack.method_7972();
            // Chao slots send their stack into the player range (slotCount to the end). Player
            // slots send theirs into the Chao range. If the merge fails, an empty stack is
            // returned.
            if (slotIndex < slotCount) {
                if (!this.method_7616(slotStack, slotCount, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(slotStack, 0, slotCount, false)) return class_1799.field_8037;
            }
            if (slotStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays valid only while the id resolves to a living ChaoEntity in the player's
        // world within 64.0 by method_5858. If the Chao despawns or is unloaded, the check fails.
        return player.method_37908().method_8469(chaoEntityId) instanceof ChaoEntity chao && chao.method_5805() && player.method_5858(chao) <= 64.0;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.chaoInventory.method_5432(player);
    }
}
