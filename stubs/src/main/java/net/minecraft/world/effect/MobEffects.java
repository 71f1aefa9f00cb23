// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
	public static final Holder<MobEffect> SLOWNESS = register("slowness");
	public static final Holder<MobEffect> REGENERATION = register("regeneration");
	public static final Holder<MobEffect> BLINDNESS = register("blindness");
	public static final Holder<MobEffect> POISON = register("poison");
	public static final Holder<MobEffect> WITHER = register("wither");
	public static final Holder<MobEffect> LEVITATION = register("levitation");
	public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");

	private static Holder<MobEffect> register(String name) {
		// Direct holders, where Minecraft's MobEffects are registry reference holders.
		return Holder.direct(Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), new MobEffect()));
	}
}
