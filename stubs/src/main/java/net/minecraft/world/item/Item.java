// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
	private final Map<DataComponentType<?>, Object> components;
	private final String descriptionId;

	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
		var id = properties.id == null ? null : properties.id.identifier();
		// Here a missing id gives item.unregistered, while the game throws when no id was set.
		this.descriptionId = id == null ? "item.unregistered"
				: (properties.blockPrefix ? "block." : "item.") + id.getNamespace() + "." + id.getPath();
	}

	public Map<DataComponentType<?>, Object> components() { return components; }
	@Override public Item asItem() { return this; }
	public String getDescriptionId() { return descriptionId; }

	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
	public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
	/**
	 * Always false here, while the game makes enchanted items glint.
	 */
	public boolean isFoil(ItemStack stack) { return false; }
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}

	@Override public String toString() { return descriptionId; }

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}

	public static class Properties {
		/**
		 * Only max stack size is a default here, while the game also starts items with rarity,
		 * lore, enchantments and more.
		 */
		private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
		private ResourceKey<Item> id;
		private boolean blockPrefix;

		public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
		public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
		public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
		public Properties durability(int damage) {
			component(DataComponents.MAX_DAMAGE, damage);
			component(DataComponents.DAMAGE, 0);
			return stacksTo(1);
		}
		public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}
}
