// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.SAND.defaultBlockState();
	private int time;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

	public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(EntityTypes.FALLING_BLOCK, level);
		entity.blockState = state;
		entity.setPos(Vec3.atBottomCenterOf(pos));
		entity.setOldPos();
		level.setBlock(pos, level.getFluidState(pos).fluid().legacyBlock(), 3);
		level.addFreshEntity(entity);
		return entity;
	}

	public BlockState getBlockState() { return blockState; }
	@Override protected double getDefaultGravity() { return 0.04; }

	@Override
	public void tick() {
		super.tick();
		time++;
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		setDeltaMovement(getDeltaMovement().scale(0.98));
		if (level().isClientSide()) return;
		// A block that lands on a spot it cannot replace, or that times out, simply vanishes here.
		// Minecraft drops it as an item in those cases.
		if (onGround()) {
			BlockPos pos = blockPosition();
			if (level().getBlockState(pos).canBeReplaced()) level().setBlock(pos, blockState, 3);
			discard();
		} else if (time > 600 || getY() < level().getMinY()) {
			discard();
		}
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.store("BlockState", BlockState.CODEC, blockState);
		output.putInt("Time", time);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		blockState = input.read("BlockState", BlockState.CODEC).orElse(blockState);
		time = input.getIntOr("Time", 0);
	}
}
