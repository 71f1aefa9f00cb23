// Stand-in for Minecraft's DustParticleOptions: redstone-like dust with an RGB colour and a size.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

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
