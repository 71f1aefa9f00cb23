/*
 * An invisible block with no shape, which lit signal flares place in air. Every 20 ticks it checks
 * whether a lit flare is still close by. If one is, it schedules its next check; if not, it
 * removes itself. So it lasts at most about 20 ticks after the last nearby flare stops being lit.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SignalLightBlock extends Block {

    public SignalLightBlock(final BlockBehaviour.Properties properties) { super(properties); }

    @Override protected RenderShape getRenderShape(final BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    protected VoxelShape getShape(final BlockState state, final BlockGetter level, final BlockPos pos,
                                  final CollisionContext context) {
        // An empty outline shape; the base collision shape follows it, so entities pass through.
        return Shapes.empty();
    }

    @Override
    protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos,
                        final RandomSource random) {
        // Stays while a lit flare is nearby, otherwise removes itself
        final boolean active = !level.getEntitiesOfClass(PyrotechnicEntity.class,
                new AABB(pos).inflate(0.5D), entity -> entity.isLitFlare() && !entity.isRemoved()).isEmpty();
        if (active) level.scheduleTick(pos, this, 20);
        else level.removeBlock(pos, false);
    }
}
