/*
 * Makes getControllingPassenger on class_1297 return null when the instance is a class_1657 and
 * method_31483 gives a ChaoEntity. Every other entity, and a class_1657 with any other result,
 * runs the normal method.
 */
package net.welvelor.mixin;

import net.welvelor.entity.ChaoEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents a Chao riding on a player from becoming the player's controlling passenger.
 */
@Mixin(class_1297.class)
public class EntityChaoPassengerMixin {

    @Inject(method = "getControllingPassenger", at = @At("HEAD"), cancellable = true)
    private void chaos_garden$chaoDoesNotSteerPlayer(CallbackInfoReturnable<class_1309> cir) {
        // The cast through Object is needed because the mixin class is not a class_1297 at compile
        // time, though at runtime this is the target entity.
        class_1297 self = (class_1297) (Object) this;
        if (!(self instanceof class_1657)) {
            return;
        }
        class_1297 first = self.method_31483();
        // instanceof is false for null, so a class_1657 that gets null back from method_31483 also
        // keeps the normal behaviour.
        if (first instanceof ChaoEntity) {
            cir.setReturnValue(null);
        }
    }
}
