// Stand-in for Minecraft's ThrownItemRenderState: a thrown item's resolved item model.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class ThrownItemRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
}
