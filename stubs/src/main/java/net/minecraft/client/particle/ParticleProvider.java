// Stand-in for Minecraft's ParticleProvider.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;

@FunctionalInterface
public interface ParticleProvider<T extends ParticleOptions> {
	Particle createParticle(T options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random);
}
