// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public class ParticleType<T extends ParticleOptions> {
	private final boolean overrideLimiter;
	private final Function<ParticleType<T>, MapCodec<T>> codecFactory;
	private final Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodecFactory;
	private MapCodec<T> codec;
	private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

	public ParticleType(boolean overrideLimiter, Function<ParticleType<T>, MapCodec<T>> codec,
			Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
		this.overrideLimiter = overrideLimiter;
		this.codecFactory = codec;
		this.streamCodecFactory = streamCodec;
	}


	public MapCodec<T> codec() {
		if (codec == null) codec = codecFactory.apply(this);
		return codec;
	}

	public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
		if (streamCodec == null) streamCodec = streamCodecFactory.apply(this);
		return streamCodec;
	}

	@Override public String toString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this)); }
}
