// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
	private final BlockPos pos;
	private final List<ItemStack> items = new ArrayList<>();
	private Level level;

	public BlockEntity(BlockPos pos, BlockState state, int slots) {
		this.pos = pos;
		for (int i = 0; i < slots; i++) items.add(ItemStack.EMPTY);
	}

	public BlockPos getBlockPos() { return pos; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public int getContainerSize() { return items.size(); }
	public ItemStack getItem(int slot) { return items.get(slot); }
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
