/*
 * Two HEAD injections on the living-entity class act together. When a player's first passenger is
 * a ChaoEntity whose allowsBackCarryPositioning is true, getControlledMovementInput returns
 * field_1353 and travelControlled is cancelled before its body runs. For any other entity, or any
 * other passenger, both methods run unchanged.
 */
package net.welvelor.mixin;

import net.welvelor.entity.ChaoEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disables default travelControlled / controlled movement input logic for players
 * carrying a Chao that allows back-carry positioning.
 */
@Mixin(class_1309.class)
public class LivingEntityChaoRiddenTravelMixin {

    /**
     * setReturnValue on a cancellable injection ends the method at once with that value, skipping
     * the computed input.
     */
    @Inject(method = "getControlledMovementInput", at = @At("HEAD"), cancellable = true)
    private void chaos_garden$chaoZeroRiddenInput(class_1657 controllingPassenger, class_243 movementInput,
                                                  CallbackInfoReturnable<class_243> cir) {
        class_1309 self = (class_1309) (Object) this;
        // The target class is shared by every living entity, so this check limits the effect to
        // class_1657.
        if (!(self instanceof class_1657)) {
            return;
        }
        class_1297 first = self.method_31483();
        if (first instanceof ChaoEntity chao && chao.allowsBackCarryPositioning()) {
            cir.setReturnValue(class_243.field_1353);
        }
    }

    @Inject(method = "travelControlled", at = @At("HEAD"), cancellable = true)
    private void chaos_garden$chaoSkipTravelControlled(class_1657 controllingPassenger, class_243 movementInput,
                                                       CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_1657)) {
            return;
        }
        // Uses the same test as the input hook so both change together; if the two tests differed,
        // one method would be suppressed while the other still ran.
        if (self.method_31483() instanceof ChaoEntity chao && chao.allowsBackCarryPositioning()) {
            ci.cancel();
        }
    }
}
