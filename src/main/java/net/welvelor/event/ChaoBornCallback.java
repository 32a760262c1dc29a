/*
 * Defines a birth listener and its shared event, whose invoker passes the world, new Chao,
 * generation and optional parent UUIDs to every registered listener in turn.
 */
package net.welvelor.event;

import java.util.UUID;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Fired when a new Chao is born. Parent UUIDs may be null.
 */
public interface ChaoBornCallback {

    Event<ChaoBornCallback> EVENT = EventFactory.createArrayBacked(ChaoBornCallback.class,
        listeners -> (world, chao, generation, parentAUuid, parentBUuid) -> {
            // Listeners run in array order, and with none registered the loop does nothing.
            for (ChaoBornCallback listener : listeners) {
                listener.onChaoBorn(world, chao, generation, parentAUuid, parentBUuid);
            }
        });

    void onChaoBorn(class_3218 world, ChaoEntity chao, int generation, @Nullable UUID parentAUuid,
            @Nullable UUID parentBUuid);
}
