// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * Unlike Minecraft's chest, this one has no facing, type or waterlogged properties.
 */
public class ChestBlock extends Block implements EntityBlock {
	public ChestBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BlockEntity(pos, state, 27); }
}
