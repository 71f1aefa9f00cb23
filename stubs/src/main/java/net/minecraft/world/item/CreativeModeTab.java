// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private ItemStack icon;

	public CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator) {
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
	}

	public Component getDisplayName() { return displayName; }

	public ItemStack getIconItem() {
		if (icon == null) icon = iconGenerator.get();
		return icon;
	}
}
