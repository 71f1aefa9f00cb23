/*
 * Registers an empty client-to-server packet that asks the server to fire the launcher or flare
 * gun in the sending player's main hand.
 */
package dev.kaboom;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public record FireLauncherPayload() implements CustomPacketPayload {
    public static final Type<FireLauncherPayload> TYPE = new Type<>(Kaboom.id("fire_launcher"));
    /**
     * The payload holds no data, so nothing is written and decoding always gives the same
     * instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FireLauncherPayload> CODEC = StreamCodec.unit(new FireLauncherPayload());

    @Override
    public Type<FireLauncherPayload> type() {
        return TYPE;
    }

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(TYPE, CODEC);
        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // The held item is checked on the server, so a packet sent while holding neither item
            // does nothing; the launcher is checked before the flare gun.
            if (player.getMainHandItem().getItem() instanceof LauncherItem launcher) {
                launcher.fire(player);
            } else if (player.getMainHandItem().getItem() instanceof FlareGunItem flare) {
                flare.fire(player);
            }
        });
    }
}
