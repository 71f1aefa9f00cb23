// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
	private final ServerPlayer serverPlayer;

	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(EntityTypes.PLAYER, level);
		this.serverPlayer = serverPlayer;
		setId(serverPlayer.getId());
		setUUID(serverPlayer.getUUID());
		sync();
		setOldPos();
	}

	public ServerPlayer serverPlayer() { return serverPlayer; }
	@Override public ClientLevel level() { return (ClientLevel) super.level(); }

	/**
	 * Copies position, rotation, swing and tick count straight from the server player; Minecraft's
	 * local player moves itself and sends its position to the server instead.
	 */
	public void sync() {
		setOldPos();
		setPos(serverPlayer.position());
		setYRot(serverPlayer.getYRot());
		setXRot(serverPlayer.getXRot());
		swinging = serverPlayer.swinging;
		tickCount = serverPlayer.tickCount;
	}

	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return serverPlayer.getItemBySlot(slot); }
	@Override public ItemStack getItemInHand(InteractionHand hand) { return serverPlayer.getItemInHand(hand); }
	@Override public Inventory getInventory() { return serverPlayer.getInventory(); }
	@Override public boolean isSpectator() { return serverPlayer.isSpectator(); }
	@Override public boolean isCreative() { return serverPlayer.isCreative(); }
	@Override public boolean isUsingItem() { return serverPlayer.isUsingItem(); }
	@Override public boolean isAlive() { return serverPlayer.isAlive(); }
	@Override public HumanoidArm getMainArm() { return serverPlayer.getMainArm(); }
}
