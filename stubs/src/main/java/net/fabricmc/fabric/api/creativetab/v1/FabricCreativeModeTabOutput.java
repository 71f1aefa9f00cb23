// Stand-in for Fabric API's creative tab output.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public final class FabricCreativeModeTabOutput {
	private final List<ItemStack> stacks = new ArrayList<>();

	public void prepend(ItemLike item) { prepend(new ItemStack(item)); }
	public void prepend(ItemStack stack) { stacks.addFirst(stack); }
	public List<ItemStack> getDisplayStacks() { return stacks; }
}
