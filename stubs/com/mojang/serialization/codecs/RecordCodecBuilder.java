// Plain stand-in for Mojang DataFixerUpper (codec for records built field by field): written from the mod's call sites.
package com.mojang.serialization.codecs;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field F of a record O: how to read it from O and how to (de)code it. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    private DataResult<F> decode(Map<String, Object> map) { return codec.decode(map); }

    private DataResult<Map<String, Object>> encode(O record, Map<String, Object> map) {
        return codec.encode(getter.apply(record), map);
    }

    @SuppressWarnings("unchecked")
    private static <O> RecordCodecBuilder<O, O> whole(Function<Map<String, Object>, DataResult<O>> decode,
                                                      RecordCodecBuilder<O, ?>... fields) {
        MapCodec<O> mc = new MapCodec<>() {
            @Override public DataResult<O> decode(Map<String, Object> map) { return decode.apply(map); }

            @Override
            public DataResult<Map<String, Object>> encode(O value, Map<String, Object> map) {
                DataResult<Map<String, Object>> r = DataResult.success(map);
                for (RecordCodecBuilder<O, ?> f : fields) {
                    r = r.flatMap(m -> f.encode(value, m));
                }
                return r;
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), mc);
    }

    public static final class Instance<O> {
        /**
         * Groups only one or two fields here, while DataFixerUpper's Instance groups up to
         * sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new P1<>(f1); }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> ctor) {
            return whole(m -> f1.decode(m).map(ctor), f1);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> ctor) {
            // Stops at f1's error, so f2's goes unreported; DataFixerUpper decodes both and joins
            // their errors.
            return whole(m -> f1.decode(m).flatMap(a -> f2.decode(m).map(b -> ctor.apply(a, b))), f1, f2);
        }
    }
}
