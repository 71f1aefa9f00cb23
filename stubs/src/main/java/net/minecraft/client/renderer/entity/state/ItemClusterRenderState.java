// Stand-in for Minecraft's ItemClusterRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemClusterRenderState extends EntityRenderState {
	public final ItemStackRenderState item = new ItemStackRenderState();

	public void extractItemGroupRenderState(Entity entity, ItemStack stack, ItemModelResolver resolver) {
		// Unlike Minecraft, no rendered copy count is kept.
		resolver.updateForTopItem(item, stack, entity.level(), entity, entity.getId());
	}
}
