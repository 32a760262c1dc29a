// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: reads a value from its JSON form (the only direction
// the host needs: the mod's dimension file).
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * This parse throws, whereas DataFixerUpper's parse returns a DataResult.
 */
@FunctionalInterface
public interface Codec<A> {
    /** Reads the value; throws IllegalArgumentException on bad input. */
    A parse(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }
}
