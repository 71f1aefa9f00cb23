// Stand-in for Minecraft's FrostedIceBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;

public class FrostedIceBlock extends Block {
	public FrostedIceBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Melts on any tick, without Minecraft's age steps or light check.
		level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
	}
}
