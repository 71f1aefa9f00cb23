// Stand-in for Minecraft's ServerExplosion.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public final class ServerExplosion implements Explosion {
	private final ServerLevel level;
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final boolean fire;

	public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius, boolean fire) {
		this.level = level;
		this.source = source;
		this.center = center;
		this.radius = radius;
		this.fire = fire;
	}

	@Override
	public LivingEntity getIndirectSourceEntity() {
		if (source instanceof PrimedTnt tnt) return tnt.getOwner();
		if (source instanceof LivingEntity living) return living;
		return source instanceof Projectile projectile && projectile.getOwner() instanceof LivingEntity owner ? owner : null;
	}

	public void explode() {
		level.playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 4.0F, 1.0F);
		level.sendParticles(radius >= 2 ? ParticleTypes.EXPLOSION_EMITTER : ParticleTypes.EXPLOSION, center.x, center.y, center.z, 1, 0, 0, 0, 0);
		hurtEntities();
		breakBlocks();
	}

	private void breakBlocks() {
		BlockPos middle = BlockPos.containing(center);
		int r = (int) Math.ceil(radius);
		List<BlockPos> broken = new ArrayList<>();
		for (BlockPos pos : BlockPos.betweenClosed(middle.offset(-r, -r, -r), middle.offset(r, r, r))) {
			// Unlike Minecraft, which casts rays whose strength falls off through blocks, this
			// removes every block inside the sphere whose explosion resistance is at most five
			// times the radius, and nothing drops.
			if (Vec3.atCenterOf(pos).distanceToSqr(center) > radius * radius || level.isOutsideBuildHeight(pos)) continue;
			BlockState state = level.getBlockState(pos);
			if (state.isAir() || state.getDestroySpeed(level, pos) < 0 || state.getBlock().properties().explosionResistanceOver(radius * 5)) continue;
			BlockPos at = pos.immutable();
			level.setBlock(at, Blocks.AIR.defaultBlockState(), 3);
			state.getBlock().wasExploded(level, at, this);
			broken.add(at);
		}
		if (!fire) return;
		for (BlockPos pos : broken) {
			if (level.getRandom().nextInt(3) == 0 && level.getBlockState(pos).isAir()
					&& !level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty()) {
				level.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
			}
		}
	}

	private void hurtEntities() {
		double reach = radius * 2;
		for (Entity entity : level.getEntities(source, new AABB(BlockPos.containing(center)).inflate(reach + 1))) {
			if (entity.ignoreExplosion(this)) continue;
			// Minecraft also scales the impact by how much of the entity the blast can see past
			// blocks; here every entity in reach takes full exposure.
			double distance = Math.sqrt(entity.distanceToSqr(center)) / reach;
			if (distance > 1) continue;
			Vec3 away = entity.position().subtract(center).normalize();
			double impact = 1 - distance;
			entity.hurtServer(level, level.damageSources().explosion(source, getIndirectSourceEntity()),
					(float) ((impact * impact + impact) / 2 * 7 * reach + 1));
			if (!entity.isInvulnerable()) entity.push(away.scale(impact));
			entity.onExplosionHit(source);
		}
	}
}
