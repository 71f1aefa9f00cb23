// Stand-in for Minecraft's FireBlock.
package net.minecraft.world.level.block;

import net.fabricmc.fabric.api.registry.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class FireBlock extends Block {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

	public FireBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }

	private static FlammableBlockRegistry.Entry flammability(BlockState state) {
		return FlammableBlockRegistry.getDefaultInstance().get(state.getBlock());
	}

	private static boolean nextToFlammable(LevelReader level, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			if (flammability(level.getBlockState(pos.relative(direction))) != null) return true;
		}
		return false;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockPos below = pos.below();
		// Any non-empty collision shape below counts here; Minecraft requires a sturdy top face.
		return !level.getBlockState(below).getCollisionShape(level, below).isEmpty() || nextToFlammable(level, pos);
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		if (level instanceof ServerLevel server) server.scheduleTick(pos, this, 30 + level.getRandom().nextInt(10));
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (!state.canSurvive(level, pos)) {
			level.removeBlock(pos, false);
			return;
		}
		int age = state.getValue(AGE);
		// Unlike Minecraft, fire here never spreads into nearby air and rain never puts it out.
		for (Direction direction : Direction.values()) {
			checkBurnOut(level, pos.relative(direction), direction.getAxis().isVertical() ? 250 : 300, random, age);
		}
		if (!level.getBlockState(pos).is(this)) return;
		if (age == 15 && random.nextInt(4) == 0 && !nextToFlammable(level, pos)) {
			level.removeBlock(pos, false);
			return;
		}
		level.setBlock(pos, state.setValue(AGE, Math.min(15, age + random.nextInt(2))), 4);
		level.scheduleTick(pos, this, 30 + random.nextInt(10));
	}

	/** Whether fire burns the block at pos away (by its burn odds against the chance): fire may take its place, and TNT is lit. */
	private void checkBurnOut(Level level, BlockPos pos, int chance, RandomSource random, int age) {
		BlockState state = level.getBlockState(pos);
		FlammableBlockRegistry.Entry entry = flammability(state);
		if (entry == null || random.nextInt(chance) >= entry.burn()) return;
		// A fixed one-in-three chance keeps the same age; in Minecraft both the odds and the new
		// age depend on the current age, and rain prevents it.
		if (random.nextInt(3) == 0) level.setBlock(pos, defaultBlockState().setValue(AGE, age), 3);
		else level.removeBlock(pos, false);
		if (state.getBlock() instanceof TntBlock) TntBlock.prime(level, pos);
	}
}
