// Stand-in for Fabric API's FabricItem.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public interface FabricItem {
	default boolean allowComponentsUpdateAnimation(Player player, InteractionHand hand, ItemStack oldStack, ItemStack newStack) { return true; }
}
