/*
 * Before onPlayerInput runs, copies the sneak flag from each incoming class_2851 packet into this
 * handler's player through the ChaoCarryClientSneakAccess setter.
 */
package net.welvelor.mixin;

import net.welvelor.util.ChaoCarryClientSneakAccess;
import net.minecraft.class_2851;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerChaoCarryMixin {

    /**
     * The cast on this field relies on class_3222 implementing ChaoCarryClientSneakAccess, which
     * ServerPlayerEntityChaoCarryMixin adds.
     */
    @Shadow
    public class_3222 field_14140;

    /**
     * The HEAD injection stores the flag before the handler's own body runs.
     */
    @Inject(method = "onPlayerInput", at = @At("HEAD"))
    private void chaos_garden$captureSneakFromInputPacket(class_2851 packet, CallbackInfo ci) {
        ((ChaoCarryClientSneakAccess) this.field_14140).chaos_garden$setClientSneakHeld(packet.method_12370());
    }
}
