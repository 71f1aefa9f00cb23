// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	protected float shadowRadius;

	protected EntityRenderer(EntityRendererProvider.Context context) {}

	public abstract S createRenderState();

	public final S createRenderState(T entity, float partialTick) {
		S state = createRenderState();
		extractRenderState(entity, state, partialTick);
		return state;
	}

	public void extractRenderState(T entity, S state, float partialTick) {
		state.x = entity.xo + (entity.getX() - entity.xo) * partialTick;
		state.y = entity.yo + (entity.getY() - entity.yo) * partialTick;
		state.z = entity.zo + (entity.getZ() - entity.zo) * partialTick;
		// Block light is 15 when on fire and 0 otherwise, and sky light is always 15; Minecraft
		// reads both from the level at the entity's position.
		state.lightCoords = (entity.isOnFire() ? 15 : 0) << 4 | 15 << 20;
		state.outlineColor = 0;
		state.shadowRadius = shadowRadius;
	}

	public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {}

	public void render(T entity, float partialTick, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
		S state = createRenderState(entity, partialTick);
		pose.pushPose();
		pose.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
		submit(state, pose, collector, camera);
		pose.popPose();
	}
}
