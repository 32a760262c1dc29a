/*
 * After the crafting result slot's take logic has run, passes the taken stack and the player to
 * ChaoCraftingWatch.onCraftingTableTake, but only on the server, only for class_3222 players and
 * only while the player's open handler is a class_1714.
 */
package net.welvelor.mixin;

import net.welvelor.entity.ChaoCraftingWatch;
import net.minecraft.class_1657;
import net.minecraft.class_1714;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Notifies ChaoCraftingWatch when a server player takes a result from a crafting table.
 */
@Mixin(class_1734.class)
public class CraftingResultSlotMixin {

    /**
     * TAIL means the original take has already finished when this runs.
     */
    @Inject(method = "onTakeItem", at = @At("TAIL"))
    private void chaos_garden$onCraftingTableTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
        class_1937 world = player.method_37908();
        if (world.method_8608()) {
            return; // client side: nothing to do
        }
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        // Takes made while any other handler type is open are ignored.
        if (!(player.field_7512 instanceof class_1714)) {
            return;
        }
        ChaoCraftingWatch.onCraftingTableTake(serverPlayer, stack);
    }
}
