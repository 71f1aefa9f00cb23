// Stand-in for Minecraft's TntRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.item.*;

/**
 * Unlike Minecraft, the block is submitted plain with no overlay: it is not scaled up or flashed
 * white as the fuse runs out.
 */
public class TntRenderer extends EntityRenderer<PrimedTnt, TntRenderState> {
	public TntRenderer(EntityRendererProvider.Context context) {
		super(context);
		shadowRadius = 0.5F;
	}

	@Override public TntRenderState createRenderState() { return new TntRenderState(); }

	@Override
	public void extractRenderState(PrimedTnt entity, TntRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.blockState = entity.getBlockState();
	}

	@Override
	public void submit(TntRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
		collector.submitBlock(pose, state.blockState, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
	}
}
