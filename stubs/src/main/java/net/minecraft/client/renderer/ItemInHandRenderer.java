// Stand-in for Minecraft's ItemInHandRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
	private final ItemModelResolver itemModelResolver;
	private final ItemStackRenderState item = new ItemStackRenderState();

	public ItemInHandRenderer(ItemModelResolver itemModelResolver) { this.itemModelResolver = itemModelResolver; }

	public void renderArmWithItem(LocalPlayer player, float partialTick, InteractionHand hand, ItemStack stack, PoseStack pose, SubmitNodeCollector collector, int light) {
		if (stack.isEmpty()) return;
		HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
		int side = arm == HumanoidArm.RIGHT ? 1 : -1;
		pose.pushPose();
		// A fixed offset per arm, with none of the swing, equip or bobbing motion of Minecraft's
		// first-person hand rendering.
		pose.translate(side * 0.5F, -0.5F, -0.7F);
		renderItem(player, stack, pose, collector, light);
		pose.popPose();
	}

	public void renderItem(LivingEntity entity, ItemStack stack, PoseStack pose, SubmitNodeCollector collector, int light) {
		itemModelResolver.updateForTopItem(item, stack, entity.level(), entity, entity.getId());
		item.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
	}
}
