// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
	/**
	 * Unlike Minecraft's base class, every block entity here holds item slots directly.
	 */
	private final List<ItemStack> items = new ArrayList<>();

	public BlockEntity(BlockPos pos, BlockState state, int slots) {
		for (int i = 0; i < slots; i++) items.add(ItemStack.EMPTY);
	}

	public int getContainerSize() { return items.size(); }
	public ItemStack getItem(int slot) { return items.get(slot); }
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
