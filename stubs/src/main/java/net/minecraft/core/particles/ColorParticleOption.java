// Stand-in for Minecraft's ColorParticleOption.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public final class ColorParticleOption implements ParticleOptions {
	private final ParticleType<ColorParticleOption> type;
	private final int color;

	private ColorParticleOption(ParticleType<ColorParticleOption> type, int color) { this.type = type; this.color = color; }

	public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int argb) { return new ColorParticleOption(type, argb); }

	public static MapCodec<ColorParticleOption> codec(ParticleType<ColorParticleOption> type) {
		// Only a plain int decodes here, where Minecraft's color codec also accepts a list of
		// floats.
		return Codec.INT.xmap(c -> create(type, c), ColorParticleOption::color).fieldOf("color");
	}

	public static StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOption> streamCodec(ParticleType<ColorParticleOption> type) {
		return new StreamCodec<RegistryFriendlyByteBuf, ColorParticleOption>() {
			public ColorParticleOption decode(RegistryFriendlyByteBuf buf) { return create(type, (Integer) buf.read()); }
			public void encode(RegistryFriendlyByteBuf buf, ColorParticleOption value) { buf.write(value.color); }
		};
	}

	@Override public ParticleType<ColorParticleOption> getType() { return type; }
	public int color() { return color; }
	public float getRed() { return (color >> 16 & 0xFF) / 255.0F; }
	public float getGreen() { return (color >> 8 & 0xFF) / 255.0F; }
	public float getBlue() { return (color & 0xFF) / 255.0F; }

}
