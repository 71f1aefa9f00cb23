// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class LeavesBlock extends Block {
	public LeavesBlock(BlockBehaviour.Properties properties) { super(properties); }

	/**
	 * Only persistence; no distance property or decay as in Minecraft.
	 */
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.PERSISTENT); }
}
