// Stand-in for Minecraft's TntRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.item.*;

public class TntRenderer extends EntityRenderer<PrimedTnt, TntRenderState> {
	public TntRenderer(EntityRendererProvider.Context context) {
		super(context);
		shadowRadius = 0.5F;
	}

	@Override public TntRenderState createRenderState() { return new TntRenderState(); }

	@Override
	public void extractRenderState(PrimedTnt entity, TntRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.fuseRemainingInTicks = entity.getFuse() - partialTick + 1.0F;
		state.blockState = entity.getBlockState();
	}

	@Override
	public void submit(TntRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
		pose.pushPose();
		pose.translate(0.0F, 0.5F, 0.0F);
		float fuse = state.fuseRemainingInTicks;
		if (fuse < 10.0F) {
			float swell = 1.0F - Math.clamp(fuse / 10.0F, 0.0F, 1.0F);
			swell = 1.0F + swell * swell * swell * swell * 0.3F;
			pose.scale(swell, swell, swell);
		}
		pose.mulPose(Axis.YP.rotationDegrees(-90.0F));
		pose.translate(-0.5F, -0.5F, 0.5F);
		pose.mulPose(Axis.YP.rotationDegrees(90.0F));
		int overlay = (int) fuse / 5 % 2 == 0 ? OverlayTexture.pack(15, 10) : OverlayTexture.NO_OVERLAY;
		collector.submitBlock(pose, state.blockState, state.lightCoords, overlay, state.outlineColor);
		pose.popPose();
		super.submit(state, pose, collector, camera);
	}
}
