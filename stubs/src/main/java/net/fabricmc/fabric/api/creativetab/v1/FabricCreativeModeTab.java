// Stand-in for Fabric API's FabricCreativeModeTab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public final class FabricCreativeModeTab {
	public static Builder builder() { return new Builder(); }

	public static final class Builder {
		private Component title;
		private Supplier<ItemStack> icon;

		private Builder() { }

		public Builder title(Component title) { this.title = title; return this; }
		public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }

		public CreativeModeTab build() {
			if (title == null || icon == null) throw new IllegalStateException("A creative tab needs a title and an icon");
			return new CreativeModeTab(title, icon);
		}
	}
}
