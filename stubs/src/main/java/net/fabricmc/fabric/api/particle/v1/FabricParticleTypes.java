// Stand-in for Fabric API's FabricParticleTypes: makes particle types for mods.
package net.fabricmc.fabric.api.particle.v1;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class FabricParticleTypes {
    private FabricParticleTypes() { }

    public static <T extends ParticleOptions> ParticleType<T> complex(Function<ParticleType<T>, MapCodec<T>> codec,
            Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
        return new ParticleType<>(false, codec, streamCodec);
    }
}
