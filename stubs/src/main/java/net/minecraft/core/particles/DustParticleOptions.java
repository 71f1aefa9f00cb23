// Stand-in for Minecraft's DustParticleOptions.
package net.minecraft.core.particles;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public final class DustParticleOptions implements ParticleOptions {
	static final MapCodec<DustParticleOptions> CODEC = new MapCodec<>() {
		public void encode(DustParticleOptions value, Map<String, Object> into) { into.put("color", value.color); into.put("scale", value.scale); }
		public DustParticleOptions decode(Map<String, Object> from) {
			return new DustParticleOptions(Codec.INT.decode(from.get("color")), Codec.FLOAT.decode(from.get("scale")));
		}
	};
	static final StreamCodec<RegistryFriendlyByteBuf, DustParticleOptions> STREAM_CODEC = new StreamCodec<>() {
		public DustParticleOptions decode(RegistryFriendlyByteBuf buf) { return new DustParticleOptions((Integer) buf.read(), (Float) buf.read()); }
		public void encode(RegistryFriendlyByteBuf buf, DustParticleOptions value) { buf.write(value.color); buf.write(value.scale); }
	};

	private final int color;
	private final float scale;

	public DustParticleOptions(int rgb, float scale) {
		this.color = rgb & 0xFFFFFF;
		this.scale = Math.clamp(scale, 0.01F, 4.0F);
	}

	public int color() { return color; }
	public float scale() { return scale; }
	@Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }

	@Override public boolean equals(Object o) { return o instanceof DustParticleOptions d && d.color == color && d.scale == scale; }
	@Override public int hashCode() { return 31 * color + Float.hashCode(scale); }
	@Override public String toString() { return getType() + String.format(" #%06X %.2f", color, scale); }
}
