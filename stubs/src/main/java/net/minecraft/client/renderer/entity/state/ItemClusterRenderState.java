// Stand-in for Minecraft's ItemClusterRenderState: an item entity's resolved item model.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemClusterRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public int count;
    public int seed;

    public void extractItemGroupRenderState(Entity entity, ItemStack stack, ItemModelResolver resolver) {
        seed = entity.getId();
        count = stack.getCount();
        resolver.updateForTopItem(item, stack, entity.level(), entity, seed);
    }
}
