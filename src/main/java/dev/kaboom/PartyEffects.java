/*
 * Holds the server-side visual and sound bursts used by the party items. confetti spawns
 * ConfettiEntity pieces thrown along a direction, and signal draws a ring of dust. sparks draws a
 * sparkler or fountain frame keyed by age, and starburst draws eight radiating arms. Every colour
 * comes from one shared palette.
 */
package dev.kaboom;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

public final class PartyEffects {
    /**
     * sparks cycles through this palette, and starburst indexes it by arm numbers 0 to 7, so it
     * must keep at least eight entries.
     */
    private static final int[] COLORS = {
            0xFF456E, 0xFFD83D, 0x35DBEF, 0xA867FF,
            0x6BEB67, 0xFF932E, 0xF9F1E6, 0xF569D5
    };

    private PartyEffects() {
    }

    public static void confetti(ServerLevel level, Vec3 center, Vec3 direction, int count) {
        var random = level.getRandom();
        for (int i = 0; i < count; i++) {
            var confetti = new ConfettiEntity(Kaboom.CONFETTI, level);
            confetti.setColor(COLORS[random.nextInt(COLORS.length)]);
            confetti.setPos(center);
            // Each piece moves 0.4 to 0.85 times the direction, plus Gaussian sideways jitter of
            // about 0.18 on x and z and a 0 to 0.3 upward boost.
            confetti.setDeltaMovement(direction.scale(0.4 + random.nextDouble() * 0.45)
                    .add(random.nextGaussian() * 0.18, random.nextDouble() * 0.3, random.nextGaussian() * 0.18));
            level.addFreshEntity(confetti);
        }
        level.playSound(null, center.x, center.y, center.z, SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.PLAYERS, 1.1F, 1.5F);
    }

    public static void signal(ServerLevel level, Vec3 center) {
        // Twenty-four points spaced pi/12 (15 degrees) apart close a horizontal circle of radius
        // 0.7.
        for (int i = 0; i < 24; i++) {
            double angle = Math.PI * i / 12;
            level.sendParticles(new DustParticleOptions(0x35DBEF, 0.8F),
                    center.x + Math.cos(angle) * 0.7, center.y, center.z + Math.sin(angle) * 0.7, 1, 0, 0, 0, 0);
        }
    }

    public static void sparks(ServerLevel level, Vec3 center, int age, boolean fountain) {
        // Colour steps every 8 ticks of age: ages 0 to 7 use the first entry, 8 to 15 the second,
        // and it wraps after 64; floorMod keeps negative ages in range.
        int color = COLORS[Math.floorMod(age / 8, COLORS.length)];
        level.sendParticles(fountain ? ParticleTypes.FIREWORK : ParticleTypes.ELECTRIC_SPARK,
                center.x, center.y, center.z, fountain ? 8 : 2, 0.05, 0.05, 0.05, fountain ? 0.14 : 0.025);
        // A fountain draws 9 dust points rising 0.22 apart up to 1.76, with the radius widening
        // from 0.12 to about 0.61; a sparkler draws 2 points at radius 0.08. The points sit 2.4
        // radians apart and turn 0.4 radians per tick.
        for (int i = 0; i < (fountain ? 9 : 2); i++) {
            double angle = age * 0.4 + i * 2.4;
            double height = fountain ? i * 0.22 : 0;
            double radius = fountain ? 0.12 + height * 0.28 : 0.08;
            level.sendParticles(new DustParticleOptions(color, fountain ? 0.7F : 0.35F),
                    center.x + Math.cos(angle) * radius, center.y + height, center.z + Math.sin(angle) * radius,
                    1, 0.03, 0.03, 0.03, 0);
        }
    }

    public static void starburst(ServerLevel level, Vec3 center) {
        // Eight arms 45 degrees apart, each with 16 steps of 0.22 reaching 3.52. Coloured dust
        // lies in the vertical x-y plane and firework particles lie in the horizontal x-z plane.
        for (int arm = 0; arm < 8; arm++) {
            for (int step = 1; step <= 16; step++) {
                double angle = Math.PI * arm / 4;
                double reach = step * 0.22;
                level.sendParticles(new DustParticleOptions(COLORS[arm], 1.2F),
                        center.x + Math.cos(angle) * reach, center.y + Math.sin(angle) * reach, center.z,
                        2, 0.04, 0.04, 0.04, 0);
                level.sendParticles(ParticleTypes.FIREWORK,
                        center.x + Math.cos(angle) * reach, center.y, center.z + Math.sin(angle) * reach,
                        1, 0, 0, 0, 0.06);
            }
        }
        level.playSound(null, center.x, center.y, center.z, SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.PLAYERS, 1.4F, 1F);
    }
}
