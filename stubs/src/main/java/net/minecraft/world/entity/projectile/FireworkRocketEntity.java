// Stand-in for Minecraft's FireworkRocketEntity.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class FireworkRocketEntity extends Projectile {
	private ItemStack stack = ItemStack.EMPTY;
	private int life, lifetime;

	public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) { super(type, level); }

	public FireworkRocketEntity(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
		this(EntityTypes.FIREWORK_ROCKET, level);
		this.stack = stack.copy();
		setOwner(shooter);
		setPos(x, y, z);
		Fireworks fireworks = stack.get(DataComponents.FIREWORKS);
		lifetime = 10 * (1 + (fireworks == null ? 0 : fireworks.flightDuration())) + random.nextInt(6) + random.nextInt(7);
	}

	public ItemStack getItem() { return stack; }

	@Override
	public void tick() {
		super.tick();
		setOldPos();
		HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
		// The rocket keeps a constant speed here. Minecraft speeds it up each tick.
		if (hit.getType() == HitResult.Type.MISS) setPos(position().add(getDeltaMovement()));
		if (level() instanceof ServerLevel level && (hit.getType() != HitResult.Type.MISS || ++life > lifetime)) explode(level);
	}

	private void explode(ServerLevel level) {
		Fireworks fireworks = stack.get(DataComponents.FIREWORKS);
		int explosions = fireworks == null ? 0 : fireworks.explosions().size();
		if (explosions > 0) {
			level.sendParticles(ParticleTypes.FIREWORK, getX(), getY(), getZ(), 40 * explosions, 0.5, 0.5, 0.5, 0.1);
			level.playSound(null, getX(), getY(), getZ(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.AMBIENT, 3.0F, 1.0F);
			for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(5))) {
				if (target != getOwner() && target.distanceToSqr(this) <= 25) {
					// Every target in range takes full damage here. Minecraft scales it by
					// distance and requires line of sight.
					target.hurtServer(level, level.damageSources().explosion(this, getOwner()), 5.0F + explosions * 2);
				}
			}
		}
		discard();
	}
}
