// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
	public static final Holder<MobEffect> SLOWNESS = register("slowness", 0x8BAFE0);
	public static final Holder<MobEffect> REGENERATION = register("regeneration", 0xCD5CAB);
	public static final Holder<MobEffect> BLINDNESS = register("blindness", 0x1F1F23);
	public static final Holder<MobEffect> POISON = register("poison", 0x87A363);
	public static final Holder<MobEffect> WITHER = register("wither", 0x736156);
	public static final Holder<MobEffect> LEVITATION = register("levitation", 0xCEFFFF);
	public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", 0xF3CFB9);

	private static Holder<MobEffect> register(String name, int color) {
		return Holder.direct(Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), new MobEffect(color)));
	}
}
