// Stand-in for Minecraft's CampfireSmokeParticle: big slow smoke; signal smoke lasts longer and so rises higher than cosy smoke.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class CampfireSmokeParticle extends Particle {
    private final boolean signal;

    protected CampfireSmokeParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, boolean signal, RandomSource random) {
        super(level, x, y, z, dx, dy + random.nextFloat() / 500.0F, dz);
        this.signal = signal;
        quadSize *= 3.0F;
        gravity = 3.0E-6F;
        lifetime = random.nextInt(50) + (signal ? 280 : 80);
        alpha = signal ? 0.95F : 0.9F;
    }

    public boolean isSignal() { return signal; }

    public static class CosyProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public CosyProvider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
            CampfireSmokeParticle particle = new CampfireSmokeParticle(level, x, y, z, dx, dy, dz, false, random);
            particle.setSprite(sprites.get(random));
            return particle;
        }
    }

    public static class SignalProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SignalProvider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
            CampfireSmokeParticle particle = new CampfireSmokeParticle(level, x, y, z, dx, dy, dz, true, random);
            particle.setSprite(sprites.get(random));
            return particle;
        }
    }
}
