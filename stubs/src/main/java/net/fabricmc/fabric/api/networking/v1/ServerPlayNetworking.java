// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import java.util.stream.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		if (!PayloadTypeRegistry.serverboundPlay().contains(type)) throw new IllegalArgumentException("No payload type registered for " + type.id());
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static Set<Identifier> getGlobalReceivers() { return RECEIVERS.keySet().stream().map(CustomPacketPayload.Type::id).collect(Collectors.toSet()); }

	/** The stand-in client's loopback: the payload goes through its codec, then to the receiver, if any. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T payload) {
		CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().codec(type);
		if (codec == null) throw new IllegalArgumentException("No payload type registered for " + type.id());
		// Round-trips through the codec so the handler gets a decoded copy, as over a connection,
		// and then runs it within this call.
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		codec.encode(buf, payload);
		T decoded = codec.decode(buf);
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
		if (handler != null) handler.receive(decoded, new PlayContext(player, player.level().getServer()));
	}

	@FunctionalInterface public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }

	public interface Context {
		ServerPlayer player();
		MinecraftServer server();
	}

	private record PlayContext(ServerPlayer player, MinecraftServer server) implements Context { }
}
