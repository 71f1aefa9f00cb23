// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
	private static final int NEVER = 32767;
	private ItemStack item = ItemStack.EMPTY;
	private int age, pickupDelay, health = 5;
	private UUID thrower;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityTypes.ITEM, level);
		setPos(x, y, z);
		setItem(stack);
		pickupDelay = 10;
	}

	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = stack; }
	public void setNeverPickUp() { pickupDelay = NEVER; }
	public void setThrower(Entity entity) { thrower = entity == null ? null : entity.getUUID(); }
	public Entity getOwner() { return thrower == null ? null : level().getEntity(thrower); }
	@Override protected double getDefaultGravity() { return 0.04; }

	@Override
	public void tick() {
		// Nearby item entities never merge their stacks here, unlike in Minecraft.
		super.tick();
		if (pickupDelay > 0 && pickupDelay != NEVER) pickupDelay--;
		setOldPos();
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		double friction = onGround() ? 0.588 : 0.98;
		setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
		if (onGround() && getDeltaMovement().y < 0) setDeltaMovement(getDeltaMovement().multiply(1, -0.5, 1));
		if (++age >= 6000) discard();
	}

	@Override
	public void playerTouch(Player player) {
		// Pickup here takes the whole stack or nothing. Minecraft picks up as much as fits and
		// leaves the rest on the ground.
		if (pickupDelay == 0 && !item.isEmpty() && player.getInventory().add(item)) discard();
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isInvulnerable()) return false;
		if ((health -= (int) amount) <= 0) discard();
		return true;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.store("Item", ItemStack.CODEC, item);
		output.putInt("Age", age);
		output.putInt("PickupDelay", pickupDelay);
		if (thrower != null) output.putString("Thrower", thrower.toString());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		item = input.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
		age = input.getIntOr("Age", 0);
		pickupDelay = input.getIntOr("PickupDelay", 0);
		String owner = input.getStringOr("Thrower", "");
		thrower = owner.isEmpty() ? null : UUID.fromString(owner);
	}
}
