/*
 * Client-only how-to screen that fills an inherited detail-screen layout with three text sections
 * on picking up, setting down and following a Chao, using header, body and gap helpers from its
 * superclass.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How-To page about carrying and following.
 */
@Environment(EnvType.CLIENT)
public class ChaoCarryHowToScreen extends ChaoHowToDetailScreen {

    /**
     * Passes the entity id on to the superclass together with the fixed page title.
     */
    public ChaoCarryHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Carrying & Following How-To");
    }

    /**
     * Builds three header-and-body sections, calling addGap only between sections, so no gap
     * follows the last one.
     */
    @Override
    protected void buildContent() {
        addHeader("Picking It Up");
        addBody("Choose Pickup from the menu to hop it onto your back. It rides along wherever you go, matching your movement exactly.");

        addGap();

        addHeader("Putting It Down");
        addBody("Press sneak once while carrying it to set it down just behind you. It's also knocked off automatically if it takes a hit. Portals and dimension travel are safe, though - it stays on your back the whole way through.");

        addGap();

        addHeader("Following Instead");
        addBody("Choose Follow instead of Pickup and it walks behind you on its own rather than riding, queuing up single-file behind any other following Chao. A high enough Swim skill lets it swim after you properly instead of just wading.");
    }
}
