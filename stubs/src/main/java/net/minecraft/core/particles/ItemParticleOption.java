// Stand-in for Minecraft's ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.*;

public record ItemParticleOption(ParticleType<ItemParticleOption> getType, Item item) implements ParticleOptions {
}
