// Stand-in for DataFixerUpper's com.mojang.serialization.codecs.RecordCodecBuilder: a record read field by field and
// built by its constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    /**
     * Never read: this stub only decodes, while DataFixerUpper uses the getter to encode.
     */
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<O>> builder) {
        App<O> app = builder.apply(new Instance<>());
        return app.codec;
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, unlike DataFixerUpper, which has overloads for one to
         * sixteen fields.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public static final class P2<O, T1, T2> {
        private final RecordCodecBuilder<O, T1> first;
        private final RecordCodecBuilder<O, T2> second;

        P2(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            this.first = first;
            this.second = second;
        }

        public App<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new App<>(new MapCodec<>() {
                @Override
                public O decode(JsonObject object) {
                    return constructor.apply(first.codec.decode(object), second.codec.decode(object));
                }
            });
        }
    }

    /** The built record codec. */
    public static final class App<O> {
        private final MapCodec<O> codec;

        App(MapCodec<O> codec) {
            this.codec = codec;
        }
    }
}
