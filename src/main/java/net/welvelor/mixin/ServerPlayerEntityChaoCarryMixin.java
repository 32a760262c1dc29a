/*
 * Adds a per-player boolean to class_3222 and exposes it through ChaoCarryClientSneakAccess. Two
 * places write it: the setter, which ServerPlayNetworkHandlerChaoCarryMixin calls with the packet
 * value, and the HEAD of updateInput, which passes its sneaking argument. Whichever of the two
 * runs last decides the stored value.
 */
package net.welvelor.mixin;

import net.welvelor.util.ChaoCarryClientSneakAccess;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityChaoCarryMixin implements ChaoCarryClientSneakAccess {

    /**
     * The field starts false for each new player object until one of the two writers sets it.
     */
    @Unique
    private boolean chaos_garden$clientSneakHeld;

    @Override
    public boolean chaos_garden$getClientSneakHeld() {
        return this.chaos_garden$clientSneakHeld;
    }

    @Override
    public void chaos_garden$setClientSneakHeld(boolean value) {
        this.chaos_garden$clientSneakHeld = value;
    }

    /**
     * This overwrites any value the packet set, each time updateInput runs and before its own
     * body.
     */
    @Inject(method = "updateInput", at = @At("HEAD"))
    private void chaos_garden$captureClientSneak(float sidewaysSpeed, float forwardSpeed, boolean jumping, boolean sneaking,
                                                 CallbackInfo ci) {
        this.chaos_garden$clientSneakHeld = sneaking;
    }
}
