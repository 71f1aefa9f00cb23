// Stand-in for Minecraft's FenceBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class FenceBlock extends Block {
	public FenceBlock(BlockBehaviour.Properties properties) { super(properties); }

	/**
	 * Only waterlogging; Minecraft fences also have side connections and a taller post shape.
	 */
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.WATERLOGGED); }
	@Override protected FluidState getFluidState(BlockState state) {
		return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.source() : FluidState.EMPTY;
	}
}
