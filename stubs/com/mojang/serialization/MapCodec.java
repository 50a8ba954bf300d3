// Plain stand-in for Mojang DataFixerUpper (codec over the fields of a map): written from the mod's call sites.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(Map<String, Object> map);

    /** Writes the value's fields into the map. */
    public abstract DataResult<Map<String, Object>> encode(A value, Map<String, Object> map);

    /** This field of a record, read from the record by the getter. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec whose data form is a map. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(in -> {
            if (!(in instanceof Map<?, ?> m)) return DataResult.error(() -> "Not a map: " + in);
            Map<String, Object> map = new LinkedHashMap<>();
            m.forEach((k, v) -> map.put(String.valueOf(k), v));
            return self.decode(map);
        }, a -> self.encode(a, new LinkedHashMap<>()).map(m -> (Object) m));
    }
}
