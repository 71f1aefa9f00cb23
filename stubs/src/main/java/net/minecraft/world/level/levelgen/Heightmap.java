// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.level.levelgen;

import java.util.function.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class Heightmap {
	public enum Types {
		WORLD_SURFACE(state -> !state.isAir()),
		/**
		 * Counts a block when its collision shape is non-empty; Minecraft tests blocksMotion
		 * instead, and the shape here gets null for level and position.
		 */
		MOTION_BLOCKING(state -> !state.getCollisionShape(null, null).isEmpty() || !state.getFluidState().isEmpty()),
		MOTION_BLOCKING_NO_LEAVES(state -> (!state.getCollisionShape(null, null).isEmpty() || !state.getFluidState().isEmpty())
				&& !(state.getBlock() instanceof LeavesBlock));

		private final Predicate<BlockState> counts;

		Types(Predicate<BlockState> counts) { this.counts = counts; }
		public boolean isOpaque(BlockState state) { return counts.test(state); }
	}
}
