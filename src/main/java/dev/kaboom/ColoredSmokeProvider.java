/*
 * Makes campfire smoke particles tinted with the colour from a ColorParticleOption. The
 * constructor picks the vanilla signal or cosy campfire provider once, and each particle it
 * creates is then coloured.
 */
package dev.kaboom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.CampfireSmokeParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public final class ColoredSmokeProvider implements ParticleProvider<ColorParticleOption> {
    private final ParticleProvider<SimpleParticleType> smoke;

    public ColoredSmokeProvider(SpriteSet sprites, boolean signal) {
        this.smoke = signal
                ? new CampfireSmokeParticle.SignalProvider(sprites)
                : new CampfireSmokeParticle.CosyProvider(sprites);
    }

    @Override
    public Particle createParticle(ColorParticleOption color, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
        // The wrapped provider takes a SimpleParticleType, so a fixed type is passed; the colour
        // is applied afterwards from the option.
        Particle particle = this.smoke.createParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, level, x, y, z, dx, dy, dz, random);
        // Only a CampfireSmokeParticle result is tinted; any other result is returned unchanged.
        if (particle instanceof CampfireSmokeParticle cloud) {
            cloud.setColor(color.getRed(), color.getGreen(), color.getBlue());
        }
        return particle;
    }
}
