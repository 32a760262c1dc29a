// Stand-in for Fabric API's HudRenderCallback: drawing the HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class, listeners -> (context, tickCounter) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(context, tickCounter);
    });

    void onHudRender(class_332 drawContext, Object tickCounter);
}
