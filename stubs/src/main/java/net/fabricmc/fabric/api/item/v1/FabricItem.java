// Stand-in for Fabric API's FabricItem: hooks an item may override.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface FabricItem {
    /** Whether a change of the held stack's components replays the equip animation. */
    default boolean allowComponentsUpdateAnimation(Player player, InteractionHand hand, ItemStack oldStack, ItemStack newStack) { return true; }
}
