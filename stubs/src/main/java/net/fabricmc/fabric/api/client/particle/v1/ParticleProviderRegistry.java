// Stand-in for Fabric API's ParticleProviderRegistry.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;

public final class ParticleProviderRegistry {
	private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
	private final Map<ParticleType<?>, PendingParticleFactory<?>> factories = new HashMap<>();
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

	/**
	 * Registers vanilla campfire smoke itself; Fabric API's registry holds only what mods
	 * register.
	 */
	private ParticleProviderRegistry() {
		register(ParticleTypes.CAMPFIRE_COSY_SMOKE, CampfireSmokeParticle.CosyProvider::new);
		register(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, CampfireSmokeParticle.SignalProvider::new);
	}

	public static ParticleProviderRegistry getInstance() { return INSTANCE; }

	public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) { factories.put(type, factory); }

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
		PendingParticleFactory<T> factory = (PendingParticleFactory<T>) factories.get(options.getType());
		if (factory == null) return null;
		// Each provider is built once, on the first particle of its type.
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.computeIfAbsent(options.getType(), t -> factory.create(SpriteSet.load(BuiltInRegistries.PARTICLE_TYPE.getKey(t))));
		return provider.createParticle(options, level, x, y, z, dx, dy, dz, level.getRandom());
	}

	@FunctionalInterface
	public interface PendingParticleFactory<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
