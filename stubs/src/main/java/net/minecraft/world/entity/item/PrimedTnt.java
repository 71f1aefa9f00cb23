// Stand-in for Minecraft's PrimedTnt.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class PrimedTnt extends net.minecraft.world.entity.Entity {
	private static final EntityDataAccessor<Integer> DATA_FUSE_ID = new EntityDataAccessor<>(8);
	private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE_ID = new EntityDataAccessor<>(9);
	private EntityReference<LivingEntity> owner;

	public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

	public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
		this(EntityTypes.TNT, level);
		setPos(x, y, z);
		setOldPos();
		double angle = level.getRandom().nextDouble() * Math.PI * 2;
		setDeltaMovement(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
		setFuse(80);
		this.owner = EntityReference.of(owner);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData data) {
		data.define(DATA_FUSE_ID, 80);
		data.define(DATA_BLOCK_STATE_ID, Blocks.TNT.defaultBlockState());
	}

	public int getFuse() { return entityData.get(DATA_FUSE_ID); }
	public void setFuse(int fuse) { entityData.set(DATA_FUSE_ID, fuse); }
	public BlockState getBlockState() { return entityData.get(DATA_BLOCK_STATE_ID); }
	public void setBlockState(BlockState state) { entityData.set(DATA_BLOCK_STATE_ID, state); }
	public LivingEntity getOwner() { return EntityReference.getLivingEntity(owner, level()); }
	@Override protected double getDefaultGravity() { return 0.04; }
	@Override public boolean isPickable() { return !isRemoved(); }

	@Override
	public void tick() {
		super.tick();
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		setDeltaMovement(getDeltaMovement().scale(0.98));
		if (onGround()) setDeltaMovement(getDeltaMovement().multiply(0.7, -0.5, 0.7));
		int fuse = getFuse() - 1;
		setFuse(fuse);
		if (fuse <= 0) {
			discard();
			if (level() instanceof ServerLevel server) {
				// Power is fixed at 4 here. Minecraft uses a saved explosion_power value that
				// defaults to 4.
				server.explode(this, getX(), getY() + 0.0625, getZ(), 4.0F, false, Level.ExplosionInteraction.TNT);
			}
		}
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putInt("fuse", getFuse());
		output.store("block_state", BlockState.CODEC, getBlockState());
		EntityReference.store(owner, output, "owner");
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		setFuse(input.getIntOr("fuse", 80));
		input.read("block_state", BlockState.CODEC).ifPresent(this::setBlockState);
		owner = EntityReference.read(input, "owner");
	}
}
