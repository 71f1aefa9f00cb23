// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public class ParticleType<T extends ParticleOptions> {
	private final Function<ParticleType<T>, MapCodec<T>> codec;
	private final Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec;

	public ParticleType(Function<ParticleType<T>, MapCodec<T>> codec, Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	public MapCodec<T> codec() { return codec.apply(this); }
	public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec.apply(this); }
	@Override public String toString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this)); }
}
