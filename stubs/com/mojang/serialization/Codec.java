// Plain stand-in for Mojang DataFixerUpper (two-way converter): written from the mod's call sites.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Converts between a value and its plain data form: String, Number, Boolean,
 * Map&lt;String, Object&gt; and List&lt;Object&gt; (the stand-in has one data format only).
 */
public interface Codec<A> {
    DataResult<A> parse(Object input);

    DataResult<Object> encodeStart(A value);

    Codec<String> STRING = primitive(String.class, o -> o);
    Codec<Boolean> BOOL = primitive(Boolean.class, o -> o);
    Codec<Integer> INT = primitive(Number.class, Number::intValue);
    Codec<Long> LONG = primitive(Number.class, Number::longValue);
    Codec<Float> FLOAT = primitive(Number.class, Number::floatValue);
    Codec<Double> DOUBLE = primitive(Number.class, Number::doubleValue);

    private static <T, A> Codec<A> primitive(Class<T> type, Function<T, A> read) {
        return of(in -> type.isInstance(in) ? DataResult.success(read.apply(type.cast(in)))
                : DataResult.error(() -> "Not a " + type.getSimpleName() + ": " + in), DataResult::success);
    }

    static <A> Codec<A> of(Function<Object, DataResult<A>> decoder, Function<A, DataResult<Object>> encoder) {
        return new Codec<>() {
            @Override public DataResult<A> parse(Object input) { return decoder.apply(input); }
            @Override public DataResult<Object> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    /** Always decodes to the value; encodes to an empty map. */
    static <A> Codec<A> unit(A value) { return unit(() -> value); }

    static <A> Codec<A> unit(Supplier<A> value) {
        return of(in -> DataResult.success(value.get()), a -> DataResult.success(new java.util.LinkedHashMap<String, Object>()));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(in -> self.parse(in).map(to), s -> self.encodeStart(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return of(in -> self.parse(in).flatMap(a -> narrow(to.apply(a))),
                s -> narrow(from.apply(s)).flatMap(self::encodeStart));
    }

    @SuppressWarnings("unchecked")
    private static <T> DataResult<T> narrow(DataResult<? extends T> r) { return (DataResult<T>) r; }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(in -> {
            if (!(in instanceof List<?> l)) return DataResult.error(() -> "Not a list: " + in);
            List<A> out = new ArrayList<>();
            for (Object o : l) {
                DataResult<A> r = self.parse(o);
                if (r.result().isEmpty()) return DataResult.error(() -> r.errorMessage().orElse("bad element"));
                out.add(r.result().get());
            }
            return DataResult.success(out);
        }, list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) {
                DataResult<Object> r = self.encodeStart(a);
                if (r.result().isEmpty()) return DataResult.error(() -> r.errorMessage().orElse("bad element"));
                out.add(r.result().get());
            }
            return DataResult.success(out);
        });
    }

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

    /** The value stored under a name of a map, when present. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<Optional<A>> decode(Map<String, Object> map) {
                if (!map.containsKey(name)) return DataResult.success(Optional.empty());
                return self.parse(map.get(name)).map(Optional::of);
            }

            @Override
            public DataResult<Map<String, Object>> encode(Optional<A> value, Map<String, Object> map) {
                if (value.isEmpty()) return DataResult.success(map);
                return self.encodeStart(value.get()).map(v -> {
                    map.put(name, v);
                    return map;
                });
            }
        };
    }
}
