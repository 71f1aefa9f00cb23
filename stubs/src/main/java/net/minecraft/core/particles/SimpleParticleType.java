// Stand-in for Minecraft's SimpleParticleType: a particle type without settings, which is its own options.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.codec.StreamCodec;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    protected SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, t -> MapCodec.unit((SimpleParticleType) t), t -> StreamCodec.unit((SimpleParticleType) t));
    }

    @Override public SimpleParticleType getType() { return this; }
}
