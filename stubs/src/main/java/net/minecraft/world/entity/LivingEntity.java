// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	private float health = getMaxHealth();
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	public boolean swinging;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

	/**
	 * Max health is fixed at 20 here. Minecraft reads it from the max-health attribute.
	 */
	public float getMaxHealth() { return 20.0F; }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
	@Override public boolean isPickable() { return !isRemoved(); }
	@Override protected double getDefaultGravity() { return 0.08; }
	public void heal(float amount) { if (health > 0) setHealth(health + amount); }

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Damage applies in full, with no armor and no invulnerability ticks after a hit.
		// Minecraft applies both.
		if (isInvulnerable() || isDeadOrDying() || source.is("on_fire") && fireImmune()) return false;
		setHealth(health - amount);
		if (isDeadOrDying()) die(source);
		return true;
	}

	/**
	 * Death removes the entity at once. Minecraft keeps it for a death animation before removal.
	 */
	protected void die(DamageSource source) { remove(RemovalReason.KILLED); }

	// Effects

	public boolean addEffect(MobEffectInstance effect) {
		MobEffectInstance old = effects.get(effect.getEffect());
		if (old == null || effect.getAmplifier() > old.getAmplifier()
				|| effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()) {
			effects.put(effect.getEffect(), effect);
		}
		return true;
	}
	public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

	// Held items

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand.asEquipmentSlot()); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand.asEquipmentSlot(), stack); }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
	public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
	public void swing(InteractionHand hand) { swinging = true; }

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
		usedHand = hand;
	}
	public boolean isUsingItem() { return !useItem.isEmpty(); }
	public InteractionHand getUsedItemHand() { return usedHand; }
	public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }

	protected void updatingUsingItem() {
		if (!isUsingItem()) return;
		if (getItemInHand(usedHand) != useItem || useItem.isEmpty()) { stopUsingItem(); return; }
		useItem.onUseTick(level(), this, useItemRemaining);
		if (--useItemRemaining <= 0 || useItem.isEmpty()) stopUsingItem();
	}

	@Override
	public void tick() {
		super.tick();
		if (isRemoved()) return;
		updatingUsingItem();
		effects.values().removeIf(effect -> !effect.tick());
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		double friction = onGround() ? 0.546 : 0.91;
		setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
		swinging = false;
	}

	@Override protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }
	@Override protected void readAdditionalSaveData(ValueInput input) { health = input.getFloatOr("Health", getMaxHealth()); }
}
