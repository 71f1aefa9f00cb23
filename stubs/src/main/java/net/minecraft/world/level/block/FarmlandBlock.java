// Stand-in for Minecraft's FarmlandBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class FarmlandBlock extends Block {
	private static final VoxelShape SHAPE = Shapes.box(0, 0, 0, 1, 15.0 / 16, 1);

	/**
	 * Moisture never changes and nothing tramples it into dirt, unlike Minecraft.
	 */
	public FarmlandBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.MOISTURE); }
	@Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
}
