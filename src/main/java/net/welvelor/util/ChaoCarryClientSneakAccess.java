package net.welvelor.util;

/** Accessor for the client-side sneak-held state of a player. */
public interface ChaoCarryClientSneakAccess {
    boolean chaos_garden$getClientSneakHeld();

    void chaos_garden$setClientSneakHeld(boolean held);
}
