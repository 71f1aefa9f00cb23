// Stand-in for Minecraft's SimpleParticleType.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.network.codec.*;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	protected SimpleParticleType() { super(t -> MapCodec.unit((SimpleParticleType) t), t -> StreamCodec.unit((SimpleParticleType) t)); }

	@Override public SimpleParticleType getType() { return this; }
}
