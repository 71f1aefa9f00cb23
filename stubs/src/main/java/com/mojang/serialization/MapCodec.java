// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import com.mojang.serialization.codecs.*;

/**
 * Uses plain maps and throws on failure, unlike DataFixerUpper's DynamicOps and DataResult.
 */
public abstract class MapCodec<A> {
	public abstract void encode(A value, Map<String, Object> into);

	public abstract A decode(Map<String, Object> from);

	@SuppressWarnings("unchecked")
	public Codec<A> codec() {
		return Codec.of(a -> {
			Map<String, Object> m = new LinkedHashMap<>();
			encode(a, m);
			return m;
		}, o -> {
			if (!(o instanceof Map<?, ?> m)) throw new IllegalArgumentException("Expected map, got " + o);
			return decode((Map<String, Object>) m);
		});
	}

	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>() {
			public void encode(A v, Map<String, Object> into) { }
			public A decode(Map<String, Object> from) { return value; }
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
