/*
 * Adds a "How-To-Chao" button to the class_433 screen once its init has finished. Pressing the
 * button replaces the current screen with a new ChaoHowToScreen.
 */
package net.welvelor.mixin;

import net.welvelor.client.gui.ChaoHowToScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "How-To-Chao" button to the pause menu that opens the Chao how-to screen.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class GameMenuScreenHowToMixin extends class_437 {

    /**
     * This constructor only satisfies the class_437 superclass so that the abstract mixin
     * compiles.
     */
    protected GameMenuScreenHowToMixin(class_2561 title) {
        super(title);
    }

    /**
     * Injecting at TAIL runs after the screen's own init body, so this button is added after that
     * screen's own widgets.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void chaos_garden$addHowToChaoButton(CallbackInfo ci) {
        // The button is placed at x 4, y field_22790 - 24, with size 100 by 20. For a field_22790
        // of 240 that puts it at y 216, with its bottom edge at 236.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("How-To-Chao"), btn -> {
            // field_22787 is checked for null before use. ChaoHowToScreen is given -1 as its
            // argument.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoHowToScreen(-1));
            }
        })
                .method_46434(4, this.field_22790 - 24, 100, 20)
                .method_46431());
    }
}
