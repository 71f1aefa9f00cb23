// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;

public final class ClientPlayNetworking {
	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return PayloadTypeRegistry.serverboundPlay().contains(type) && ServerPlayNetworking.getGlobalReceivers().contains(type.id());
	}

	public static void send(CustomPacketPayload payload) {
		if (Minecraft.getInstance().player == null) throw new IllegalStateException("Cannot send packets when not in game!");
		// Delivers straight to the server handler within this call, with no connection in between.
		ServerPlayNetworking.receive(Minecraft.getInstance().player.serverPlayer(), payload);
	}
}
