// Stand-in for Fabric API's FabricParticleTypes.
package net.fabricmc.fabric.api.particle.v1;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.particles.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public final class FabricParticleTypes {
	public static <T extends ParticleOptions> ParticleType<T> complex(Function<ParticleType<T>, MapCodec<T>> codec,
			Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
		// Ignores both codec functions, which Fabric API builds into the type.
		return new ParticleType<>();
	}
}
