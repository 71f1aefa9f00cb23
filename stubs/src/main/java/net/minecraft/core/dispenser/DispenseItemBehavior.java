// Stand-in for Minecraft's DispenseItemBehavior.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.*;

public interface DispenseItemBehavior {
	ItemStack dispense(BlockSource source, ItemStack stack);
}
