// Stand-in for DataFixerUpper (not served here): a codec reading/writing keys of a JSON object (one or more fields).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Reads and writes a Gson object directly and throws on bad input, unlike DataFixerUpper's
 * MapCodec, which works over any ops and returns DataResult.
 */
public interface MapCodec<A> {
    A decode(JsonObject obj);

    void encode(A value, JsonObject into);

    static <A> MapCodec<A> of(Function<JsonObject, A> decoder, BiConsumer<A, JsonObject> encoder) {
        return new MapCodec<>() {
            @Override public A decode(JsonObject obj) { return decoder.apply(obj); }

            @Override public void encode(A value, JsonObject into) { encoder.accept(value, into); }
        };
    }

    default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(obj -> to.apply(decode(obj)), (s, obj) -> encode(from.apply(s), obj));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    default Codec<A> codec() {
        return Codec.of(json -> {
            if (!json.isJsonObject()) throw new IllegalArgumentException("Not a JSON object: " + json);
            return decode(json.getAsJsonObject());
        }, value -> {
            JsonObject obj = new JsonObject();
            encode(value, obj);
            return obj;
        });
    }
}
