// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class ParticleTypes {
	public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke");
	public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = simple("campfire_signal_smoke");
	public static final SimpleParticleType CLOUD = simple("cloud");
	public static final SimpleParticleType CRIT = simple("crit");
	/**
	 * Unlike Minecraft, these types carry no codec or stream codec.
	 */
	public static final ParticleType<DustParticleOptions> DUST = register("dust");
	public static final SimpleParticleType ELECTRIC_SPARK = simple("electric_spark");
	public static final SimpleParticleType ENCHANT = simple("enchant");
	public static final SimpleParticleType END_ROD = simple("end_rod");
	public static final SimpleParticleType EXPLOSION = simple("explosion");
	public static final SimpleParticleType EXPLOSION_EMITTER = simple("explosion_emitter");
	public static final SimpleParticleType FIREWORK = simple("firework");
	public static final SimpleParticleType FLAME = simple("flame");
	public static final ParticleType<ColorParticleOption> FLASH = register("flash");
	public static final SimpleParticleType HEART = simple("heart");
	public static final ParticleType<ItemParticleOption> ITEM = register("item");
	public static final SimpleParticleType ITEM_SLIME = simple("item_slime");
	public static final SimpleParticleType LARGE_SMOKE = simple("large_smoke");
	public static final SimpleParticleType POOF = simple("poof");
	public static final SimpleParticleType PORTAL = simple("portal");
	public static final SimpleParticleType REVERSE_PORTAL = simple("reverse_portal");
	public static final SimpleParticleType SMALL_FLAME = simple("small_flame");
	public static final SimpleParticleType SMOKE = simple("smoke");
	public static final SimpleParticleType SNOWFLAKE = simple("snowflake");

	/**
	 * Minecraft's simple types take an override-limiter flag; none is set here.
	 */
	private static SimpleParticleType simple(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType());
	}

	private static <T extends ParticleOptions> ParticleType<T> register(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new ParticleType<>());
	}
}
