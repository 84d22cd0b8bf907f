// Stand-in for DataFixerUpper (not served here): builds a record codec from fields with getters and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field.codec();
    }

    public static final class Instance<O> {
        /**
         * Only a one-field group exists here, while DataFixerUpper's Instance.group takes up to
         * sixteen fields.
         */
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(f1); }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> constructor) {
            MapCodec<O> record = MapCodec.of(obj -> constructor.apply(f1.field.decode(obj)),
                    (value, obj) -> f1.field.encode(f1.getter.apply(value), obj));
            return new RecordCodecBuilder<>(record, Function.identity());
        }
    }
}
