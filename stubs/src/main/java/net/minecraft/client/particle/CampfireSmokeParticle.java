// Stand-in for Minecraft's CampfireSmokeParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;

public class CampfireSmokeParticle extends Particle {
	public final boolean signal;

	protected CampfireSmokeParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, boolean signal, SpriteSet sprites, RandomSource random) {
		super(level, x, y, z, dx, dy + random.nextFloat() / 500.0F, dz);
		this.signal = signal;
		lifetime = (signal ? 300 : 100) + random.nextInt(40);
		sprite = sprites.get(random);
	}

	abstract static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;
		private final boolean signal;

		Provider(SpriteSet sprites, boolean signal) { this.sprites = sprites; this.signal = signal; }

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
			return new CampfireSmokeParticle(level, x, y, z, dx, dy, dz, signal, sprites, random);
		}
	}

	public static class CosyProvider extends Provider { public CosyProvider(SpriteSet sprites) { super(sprites, false); } }
	public static class SignalProvider extends Provider { public SignalProvider(SpriteSet sprites) { super(sprites, true); } }
}
