// Stand-in for Minecraft's DyedItemColor.
package net.minecraft.world.item.component;

import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public record DyedItemColor(int rgb) {
	/**
	 * Gives rgb as stored; Minecraft makes it opaque.
	 */
	public static int getOrDefault(ItemStack stack, int fallback) {
		DyedItemColor color = stack.get(DataComponents.DYED_COLOR);
		return color == null ? fallback : color.rgb();
	}
}
