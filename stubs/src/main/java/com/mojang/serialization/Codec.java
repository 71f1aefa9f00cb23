// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

/**
 * Encodes to plain Java values and throws IllegalArgumentException on bad input, where
 * DataFixerUpper works through DynamicOps and returns a DataResult.
 */
public interface Codec<A> {
	Object encode(A value);

	A decode(Object plain);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			public Object encode(A value) { return encoder.apply(value); }
			public A decode(Object plain) { return decoder.apply(plain); }
		};
	}

	private static <T> T cast(Object o, Class<T> type) {
		if (!type.isInstance(o)) throw new IllegalArgumentException("Expected " + type.getSimpleName() + ", got " + o);
		return type.cast(o);
	}

	Codec<String> STRING = of(s -> s, o -> cast(o, String.class));
	Codec<Integer> INT = of(i -> i, o -> cast(o, Number.class).intValue());
	Codec<Double> DOUBLE = of(d -> d, o -> cast(o, Number.class).doubleValue());
	Codec<Boolean> BOOL = of(b -> b, o -> cast(o, Boolean.class));

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(b -> encode(from.apply(b)), o -> to.apply(decode(o)));
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>() {
			public void encode(A value, Map<String, Object> into) { into.put(name, Codec.this.encode(value)); }
			public A decode(Map<String, Object> from) {
				if (!from.containsKey(name)) throw new IllegalArgumentException("Missing field " + name);
				return Codec.this.decode(from.get(name));
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(l -> l.stream().map(this::encode).toList(), o -> ((List<?>) cast(o, List.class)).stream().map(this::decode).toList());
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return of(m -> {
			Map<String, Object> out = new LinkedHashMap<>();
			m.forEach((k, v) -> out.put(cast(keys.encode(k), String.class), values.encode(v)));
			return out;
		}, o -> {
			Map<K, V> out = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) cast(o, Map.class)).entrySet()) out.put(keys.decode(e.getKey()), values.decode(e.getValue()));
			return out;
		});
	}
}
