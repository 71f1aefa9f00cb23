// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
	private EntityReference<Entity> owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

	public void setOwner(Entity owner) { this.owner = EntityReference.of(owner); }
	public Entity getOwner() { return owner == null ? null : level().getEntity(owner.uuid()); }

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 motion = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy,
				random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
		setDeltaMovement(motion);
		setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
		setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
	}

	protected boolean canHitEntity(Entity target) {
		// The owner can never be hit here. Minecraft allows it once the projectile has left the
		// owner.
		return !target.isSpectator() && target.isAlive() && target.isPickable() && target != getOwner();
	}

	protected void onHit(HitResult hit) {
		if (hit instanceof EntityHitResult entity) onHitEntity(entity);
		else if (hit instanceof BlockHitResult block) onHitBlock(block);
	}
	protected void onHitEntity(EntityHitResult hit) {}
	protected void onHitBlock(BlockHitResult hit) {
		level().getBlockState(hit.getBlockPos()).onProjectileHit(level(), level().getBlockState(hit.getBlockPos()), hit, this);
	}

	@Override protected void addAdditionalSaveData(ValueOutput output) { EntityReference.store(owner, output, "Owner"); }
	@Override protected void readAdditionalSaveData(ValueInput input) { owner = EntityReference.read(input, "Owner"); }
}
