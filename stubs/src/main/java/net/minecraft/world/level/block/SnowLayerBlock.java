// Stand-in for Minecraft's SnowLayerBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class SnowLayerBlock extends Block {
	public SnowLayerBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.LAYERS); }

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockState below = level.getBlockState(pos.below());
		// Any non-empty collision below suffices; Minecraft needs a full top face, with a few
		// exceptions.
		return !below.is(Blocks.ICE) && !below.is(Blocks.PACKED_ICE) && !below.getCollisionShape(level, pos.below()).isEmpty();
	}
}
