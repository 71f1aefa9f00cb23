// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public final class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public void tick() { tickCount++; endTicks.values().removeIf(end -> end <= tickCount); }
	/**
	 * Cooldowns are keyed by item here, not by Minecraft's cooldown group.
	 */
	public void addCooldown(ItemStack stack, int ticks) { endTicks.put(stack.getItem(), tickCount + ticks); }
	public boolean isOnCooldown(ItemStack stack) { return endTicks.containsKey(stack.getItem()); }
}
