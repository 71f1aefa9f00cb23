// Stand-in for Minecraft's BlockEntity: data kept with a block, here an item container.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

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
