// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.core.registries.*;

public class MobEffect {
	private final int color;

	public MobEffect(int color) { this.color = color; }

	public int getColor() { return color; }
	@Override public String toString() { return String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(this)); }
}
