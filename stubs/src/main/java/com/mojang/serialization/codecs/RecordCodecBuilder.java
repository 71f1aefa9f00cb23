// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from getter-bound fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Function;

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

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface Function6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(List.of(a)); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(List.of(a, b)); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(List.of(a, b, c)); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(List.of(a, b, c, d)); }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(List.of(a, b, c, d, e)); }
        public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) { return new P6<>(List.of(a, b, c, d, e, g)); }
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

    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, Function<A, O> f) { return build(fields, a -> f.apply((A) a[0])); } }
    public record P2<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1])); } }
    public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, Function3<A, B, C, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2])); } }
    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, Function4<A, B, C, D, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3])); } }
    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, Function5<A, B, C, D, E, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4])); } }
    public record P6<O, A, B, C, D, E, G>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> i, Function6<A, B, C, D, E, G, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4], (G) a[5])); } }
}
