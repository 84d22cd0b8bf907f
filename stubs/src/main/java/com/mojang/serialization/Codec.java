// Stand-in for DataFixerUpper (not served here): a two-way conversion between a value and gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.function.Function;

/**
 * Works only on Gson JSON and returns or throws directly, while DataFixerUpper codecs work over
 * any DynamicOps and report failures as DataResult.
 */
public interface Codec<A> {
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override public A decode(JsonElement json) { return decoder.apply(json); }

            @Override public JsonElement encode(A value) { return encoder.apply(value); }
        };
    }

    static <A> Codec<A> unit(A value) { return of(json -> value, v -> new JsonObject()); }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(obj -> {
            JsonElement e = obj.get(name);
            if (e == null) throw new IllegalArgumentException("No key " + name + " in " + obj);
            return decode(e);
        }, (value, obj) -> obj.add(name, encode(value)));
    }
}
