// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
	public ItemStack stack = ItemStack.EMPTY;
	public Identifier model;

	public void clear() { stack = ItemStack.EMPTY; model = null; }
	public boolean isEmpty() { return model == null; }

	public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
		if (!isEmpty()) collector.submitItem(pose, stack, model, light, overlay, outlineColor);
	}
}
