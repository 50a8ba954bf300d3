// Plain stand-in for Mojang DataFixerUpper (two-way converter): written from the mod's call sites.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Converts between a value and its plain data form: String, Number, Boolean and
 * Map&lt;String, Object&gt; (the stand-in has this one data format only).
 */
public interface Codec<A> {
    DataResult<A> parse(Object input);

    DataResult<Object> encodeStart(A value);

    Codec<String> STRING = of(in -> in instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + in),
            DataResult::success);

    static <A> Codec<A> of(Function<Object, DataResult<A>> decoder, Function<A, DataResult<Object>> encoder) {
        return new Codec<>() {
            @Override public DataResult<A> parse(Object input) { return decoder.apply(input); }
            @Override public DataResult<Object> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    /** Always decodes to the value; encodes to an empty map. */
    static <A> Codec<A> unit(A value) {
        return of(in -> DataResult.success(value), a -> DataResult.success(new LinkedHashMap<String, Object>()));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return of(in -> self.parse(in).flatMap(a -> narrow(to.apply(a))),
                s -> narrow(from.apply(s)).flatMap(self::encodeStart));
    }

    @SuppressWarnings("unchecked")
    private static <T> DataResult<T> narrow(DataResult<? extends T> r) { return (DataResult<T>) r; }

    /** The value stored under a name of a map. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(Map<String, Object> map) {
                if (!map.containsKey(name)) return DataResult.error(() -> "No key " + name + " in " + map);
                return self.parse(map.get(name));
            }

            @Override
            public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) {
                return self.encodeStart(value).map(v -> {
                    map.put(name, v);
                    return map;
                });
            }
        };
    }
}
