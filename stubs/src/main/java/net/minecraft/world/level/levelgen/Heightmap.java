// Stand-in for Minecraft's Heightmap: which blocks count toward a column's height.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {}

    public enum Types {
        WORLD_SURFACE(state -> !state.isAir()),
        MOTION_BLOCKING(state -> !state.getCollisionShape(null, null).isEmpty() || !state.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(state -> (!state.getCollisionShape(null, null).isEmpty() || !state.getFluidState().isEmpty())
                && !(state.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) { this.counts = counts; }
        public boolean isOpaque(BlockState state) { return counts.test(state); }
    }
}
