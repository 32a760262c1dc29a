// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: reads a value from the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Reads the value from an object's fields. */
    public abstract A decode(JsonObject object);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject object) {
                JsonElement e = object.get(name);
                if (e == null) throw new IllegalArgumentException("No key " + name + " in " + object);
                return codec.parse(e);
            }
        };
    }

    /** A codec that reads the value from no fields at all. */
    public static <A> MapCodec<A> unit(java.util.function.Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject object) {
                return value.get();
            }
        };
    }
}
