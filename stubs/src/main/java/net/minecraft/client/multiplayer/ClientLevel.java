// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.fabricmc.fabric.api.client.particle.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class ClientLevel extends Level {
	private final ServerLevel serverLevel;
	public final List<Particle> particles = new ArrayList<>();

	public ClientLevel(ServerLevel serverLevel) {
		super(serverLevel.dimension(), true, new java.util.Random().nextLong());
		this.serverLevel = serverLevel;
	}

	public static ClientLevel of(Level level) {
		if (level instanceof ClientLevel client) return client;
		Minecraft mc = Minecraft.getInstance();
		return mc != null && mc.level != null && mc.level.serverLevel == level ? mc.level : null;
	}

	@Override public long getGameTime() { return serverLevel.getGameTime(); }
	/**
	 * Reads the server's blocks directly, with no delay; Minecraft's client level keeps its own
	 * copy, filled by network packets.
	 */
	@Override public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }

	/** Particles its server sends: count of them spread around the point, or when count is 0 one moving by the spread; the registered providers make them. */
	public void handleParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (count == 0) { addParticle(options, x, y, z, dx * speed, dy * speed, dz * speed); return; }
		for (int i = 0; i < count; i++) {
			addParticle(options, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
					random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
		}
	}

	private void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		Particle particle = ParticleProviderRegistry.getInstance().createParticle(options, this, x, y, z, xd, yd, zd);
		if (particle != null) particles.add(particle);
	}
}
