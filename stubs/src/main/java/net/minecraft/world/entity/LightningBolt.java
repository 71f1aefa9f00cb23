// Stand-in for Minecraft's LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class LightningBolt extends Entity {
	private int life = 2;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

	@Override
	public void tick() {
		super.tick();
		if (!(level() instanceof ServerLevel level)) return;
		if (life == 2) {
			level.playSound(null, getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0F, 0.8F);
			BlockPos pos = blockPosition();
			// Fire goes only on this block and ignores the fire-tick game rule. Minecraft checks
			// that rule and also tries nearby blocks.
			if (level.getBlockState(pos).isAir() && Blocks.FIRE.defaultBlockState().canSurvive(level, pos)) {
				level.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
			}
			for (Entity entity : level.getEntities(this, getBoundingBox().inflate(3, 6, 3), Entity::isAlive)) {
				entity.hurtServer(level, level.damageSources().lightningBolt(), 5.0F);
				entity.igniteForSeconds(8);
			}
		}
		if (--life < 0) discard();
	}
}
