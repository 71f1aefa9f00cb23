// Stand-in for Minecraft's SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	protected SimpleParticleType() {}

	@Override public SimpleParticleType getType() { return this; }
}
