// Stand-in for Minecraft's TntRenderState: the block a primed TNT shows and its remaining fuse.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.level.block.state.BlockState;

public class TntRenderState extends EntityRenderState {
    public float fuseRemainingInTicks;
    public BlockState blockState;
}
