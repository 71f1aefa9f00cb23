// Stand-in for Minecraft's TntRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.level.block.state.*;

public class TntRenderState extends EntityRenderState {
	public BlockState blockState;
}
