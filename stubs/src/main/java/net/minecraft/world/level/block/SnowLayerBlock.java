// Stand-in for Minecraft's SnowLayerBlock: a thin layer that needs solid ground that isn't ice.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class SnowLayerBlock extends Block {
    public SnowLayerBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.LAYERS); }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return !below.is(Blocks.ICE) && !below.is(Blocks.PACKED_ICE) && !below.getCollisionShape(level, pos.below()).isEmpty();
    }
}
