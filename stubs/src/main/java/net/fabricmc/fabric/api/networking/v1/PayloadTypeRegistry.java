// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND_PLAY = new PayloadTypeRegistry<>();

	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return SERVERBOUND_PLAY; }

	/**
	 * Returns void, unlike Fabric, which returns the type and codec.
	 */
	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
		if (codecs.putIfAbsent(type, codec) != null) throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
	}

	public boolean contains(CustomPacketPayload.Type<?> type) { return codecs.containsKey(type); }

	@SuppressWarnings("unchecked")
	<T extends CustomPacketPayload> StreamCodec<? super B, T> codec(CustomPacketPayload.Type<T> type) { return (StreamCodec<? super B, T>) codecs.get(type); }
}
