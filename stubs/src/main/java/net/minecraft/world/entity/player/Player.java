// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final List<Component> overlayMessages = new ArrayList<>();
	protected GameType gameType = GameType.SURVIVAL;

	protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }

	public Inventory getInventory() { return inventory; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public boolean isCreative() { return gameType == GameType.CREATIVE; }
	@Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
	public boolean hasInfiniteMaterials() { return isCreative(); }
	public boolean mayBuild() { return gameType == GameType.SURVIVAL || gameType == GameType.CREATIVE; }
	public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return mayBuild(); }
	public boolean canHarmPlayer(Player other) { return true; }
	@Override public boolean isPickable() { return !isSpectator() && super.isPickable(); }
	@Override public boolean canFreeze() { return !isSpectator() && super.canFreeze(); }

	public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
	public List<Component> overlayMessages() { return overlayMessages; }

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelectedItem();
			case OFFHAND -> inventory.getItem(Inventory.OFFHAND_SLOT);
			default -> super.getItemBySlot(slot);
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.setItem(inventory.getSelectedSlot(), stack);
			case OFFHAND -> inventory.setItem(Inventory.OFFHAND_SLOT, stack);
			default -> super.setItemSlot(slot, stack);
		}
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Creative players here are also shielded from damage that bypasses invulnerability, such
		// as the void. Minecraft still applies that damage.
		return !isCreative() && !isSpectator() && super.hurtServer(level, source, amount);
	}

	/**
	 * Dying does nothing for players here. In Minecraft it can drop items and leads to respawning.
	 */
	@Override protected void die(DamageSource source) {}

	@Override
	public void tick() {
		cooldowns.tick();
		super.tick();
		if (!isSpectator()) {
			for (var entity : level().getEntities(this, getBoundingBox().inflate(1, 0.5, 1))) entity.playerTouch(this);
		}
	}

	public void setGameMode(GameType type) { gameType = type; }
}
