// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;

public final class ParticleTypes {
	private ParticleTypes() { }

	public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke", true);
	public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = simple("campfire_signal_smoke", true);
	public static final SimpleParticleType CLOUD = simple("cloud", false);
	public static final SimpleParticleType CRIT = simple("crit", false);
	public static final ParticleType<DustParticleOptions> DUST = register("dust", false, t -> DustParticleOptions.CODEC, t -> DustParticleOptions.STREAM_CODEC);
	public static final SimpleParticleType ELECTRIC_SPARK = simple("electric_spark", false);
	public static final SimpleParticleType ENCHANT = simple("enchant", false);
	public static final SimpleParticleType END_ROD = simple("end_rod", false);
	public static final SimpleParticleType EXPLOSION = simple("explosion", true);
	public static final SimpleParticleType EXPLOSION_EMITTER = simple("explosion_emitter", true);
	public static final SimpleParticleType FIREWORK = simple("firework", false);
	public static final SimpleParticleType FLAME = simple("flame", false);
	public static final ParticleType<ColorParticleOption> FLASH = register("flash", false, ColorParticleOption::codec, ColorParticleOption::streamCodec);
	public static final SimpleParticleType HEART = simple("heart", false);
	public static final ParticleType<ItemParticleOption> ITEM = register("item", false, ItemParticleOption::codec, ItemParticleOption::streamCodec);
	public static final SimpleParticleType ITEM_SLIME = simple("item_slime", false);
	public static final SimpleParticleType LARGE_SMOKE = simple("large_smoke", false);
	public static final SimpleParticleType LAVA = simple("lava", false);
	public static final SimpleParticleType POOF = simple("poof", false);
	public static final SimpleParticleType PORTAL = simple("portal", false);
	public static final SimpleParticleType REVERSE_PORTAL = simple("reverse_portal", false);
	public static final SimpleParticleType SMALL_FLAME = simple("small_flame", false);
	public static final SimpleParticleType SMOKE = simple("smoke", false);
	public static final SimpleParticleType SNOWFLAKE = simple("snowflake", false);

	private static SimpleParticleType simple(String name, boolean overrideLimiter) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
	}

	private static <T extends ParticleOptions> ParticleType<T> register(String name, boolean overrideLimiter,
			Function<ParticleType<T>, MapCodec<T>> codec, Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new ParticleType<>(overrideLimiter, codec, streamCodec));
	}
}
