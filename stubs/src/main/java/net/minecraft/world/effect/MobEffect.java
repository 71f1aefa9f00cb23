// Stand-in for Minecraft's MobEffect: a kind of status effect, with its potion colour.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffect {
    private final int color;

    public MobEffect(int color) { this.color = color; }

    public int getColor() { return color; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(this)); }
}
