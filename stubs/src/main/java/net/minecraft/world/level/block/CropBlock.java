// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
	/**
	 * Only farmland below is checked; Minecraft also needs enough light or open sky.
	 */
	@Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return level.getBlockState(pos.below()).is(Blocks.FARMLAND); }
}
