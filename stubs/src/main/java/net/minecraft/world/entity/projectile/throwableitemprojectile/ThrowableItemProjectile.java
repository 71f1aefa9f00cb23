// Stand-in for Minecraft's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class ThrowableItemProjectile extends Projectile {
	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

	protected abstract Item getDefaultItem();
	/**
	 * Always a new one-item stack of the default item here, while the game returns the stack
	 * stored with setItem.
	 */
	public ItemStack getItem() { return new ItemStack(getDefaultItem()); }
	@Override protected double getDefaultGravity() { return 0.03; }

	@Override
	public void tick() {
		super.tick();
		setOldPos();
		HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
		setPos(hit.getType() == HitResult.Type.MISS ? position().add(getDeltaMovement()) : hit.getLocation());
		applyEffectsFromBlocks();
		if (hit.getType() != HitResult.Type.MISS) onHit(hit);
		if (isRemoved()) return;
		setDeltaMovement(getDeltaMovement().scale(0.99));
		applyGravity();
	}
}
