// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.*;
import java.util.function.*;
import com.mojang.serialization.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> codec;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
		this.codec = codec; this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

	public static final class Instance<O> {
		/**
		 * Only five-field groups exist here; DataFixerUpper offers groups of one to sixteen
		 * fields.
		 */
		public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(List.of(a, b, c, d, e)); }
	}

	private void write(O owner, Map<String, Object> into) { codec.encode(getter.apply(owner), into); }

	private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
		return new MapCodec<O>() {
			public void encode(O value, Map<String, Object> into) { for (RecordCodecBuilder<O, ?> f : fields) f.write(value, into); }
			public O decode(Map<String, Object> from) {
				Object[] args = new Object[fields.size()];
				for (int i = 0; i < args.length; i++) args[i] = fields.get(i).codec.decode(from);
				return ctor.apply(args);
			}
		}.codec();
	}

	public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
		/**
		 * The Instance argument is ignored; fields decode in group order, and the first failure
		 * throws.
		 */
		public Codec<O> apply(Instance<O> i, Function5<A, B, C, D, E, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4])); } }
}
