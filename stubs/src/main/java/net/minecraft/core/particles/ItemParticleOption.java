// Stand-in for Minecraft's ItemParticleOption.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ItemParticleOption implements ParticleOptions {
	private final ParticleType<ItemParticleOption> type;
	private final Item item;

	public ItemParticleOption(ParticleType<ItemParticleOption> type, Item item) { this.type = type; this.item = item; }

	static MapCodec<ItemParticleOption> codec(ParticleType<ItemParticleOption> type) {
		return Codec.STRING.xmap(s -> new ItemParticleOption(type, BuiltInRegistries.ITEM.getValue(Identifier.parse(s))),
				(ItemParticleOption o) -> BuiltInRegistries.ITEM.getKey(o.item).toString()).fieldOf("item");
	}

	static StreamCodec<RegistryFriendlyByteBuf, ItemParticleOption> streamCodec(ParticleType<ItemParticleOption> type) {
		return new StreamCodec<>() {
			public ItemParticleOption decode(RegistryFriendlyByteBuf buf) { return new ItemParticleOption(type, (Item) buf.read()); }
			public void encode(RegistryFriendlyByteBuf buf, ItemParticleOption value) { buf.write(value.item); }
		};
	}

	@Override public ParticleType<ItemParticleOption> getType() { return type; }
	public Item item() { return item; }

	@Override public boolean equals(Object o) { return o instanceof ItemParticleOption i && i.type == type && i.item == item; }
	@Override public int hashCode() { return 31 * type.hashCode() + System.identityHashCode(item); }
	@Override public String toString() { return type + " " + BuiltInRegistries.ITEM.getKey(item); }
}
