// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public final class Inventory {
	public static final int OFFHAND_SLOT = 40;
	private final List<ItemStack> items = new ArrayList<>();
	private ItemStack offhand = ItemStack.EMPTY;
	private int selected;

	public Inventory() { for (int i = 0; i < 36; i++) items.add(ItemStack.EMPTY); }

	public List<ItemStack> getNonEquipmentItems() { return items; }
	public int getSelectedSlot() { return selected; }
	public ItemStack getSelectedItem() { return items.get(selected); }
	public ItemStack getItem(int slot) { return slot == OFFHAND_SLOT ? offhand : slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
	public void setItem(int slot, ItemStack stack) { if (slot == OFFHAND_SLOT) offhand = stack; else items.set(slot, stack); }

	/**
	 * This fills only the first empty slot with the whole stack. Minecraft first merges into
	 * matching stacks.
	 */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEmpty()) { items.set(i, stack); return true; }
		}
		return false;
	}
	public void setChanged() {}
}
