package net.welvelor.mixin;

import net.welvelor.block.ChaoGardenPortalBlockEntity;
import net.welvelor.registry.ModBlocks;
import net.welvelor.util.ChaoGardenPortalHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds Chao Garden portal teleportation logic to the Player class.
 */
@Mixin(class_1657.class)
public class PlayerChaoPortalMixin {

    /**
     * Teleports the player when standing in a Chao Garden Portal block in the Chao Garden or the Overworld.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void checkChaoPortalTick(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        class_1937 world = self.method_37908();
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;

        // Don't process if on cooldown
        if (self.method_51848() > 0) return;

        // Only handle portals in the Chao Garden or the Overworld
        if (!ChaoGardenPortalHelper.isChaoGarden(world) && !world.method_27983().equals(class_1937.field_25179)) {
            return;
        }

        class_2338 feet = self.method_24515();

        // Check the feet block and the two blocks above it for the portal block
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 p = feet.method_10086(dy);
            if (world.method_8320(p).method_27852(ModBlocks.CHAO_GARDEN_PORTAL)) {
                class_2586 be = world.method_8321(p);
                if (be instanceof ChaoGardenPortalBlockEntity portalBe) {
                    portalBe.tryTeleport(serverWorld, self);
                    return;
                }
            }
        }
    }
}
