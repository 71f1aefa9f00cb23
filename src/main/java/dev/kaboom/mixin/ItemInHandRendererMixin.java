/*
 * Adjusts the first-person hand's pose for each arm that is drawn, just before its held item is
 * rendered. Two helpers take the same pose stack, hand, stack and partial tick, and each applies
 * its own offsets in turn.
 */
package dev.kaboom.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.kaboom.FlareInspection;
import dev.kaboom.LauncherControls;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
	/** Moves the first-person hand's pose for launcher recoil and the flare inspection, just before its item is drawn. */
	@Inject(method = "renderArmWithItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V"))
	private void kaboom$pose(LocalPlayer player, float partialTick, InteractionHand hand, ItemStack stack, PoseStack pose,
			SubmitNodeCollector collector, int light, CallbackInfo callback) {
		// Recoil goes on first, so the inspection pose from the next call is built on top of a
		// matrix that is already shifted. Swapping the two calls would change the combined
		// transform.
		LauncherControls.applyRecoil(pose, stack, partialTick);
		FlareInspection.applyPose(pose, hand, stack, partialTick);
	}
}
