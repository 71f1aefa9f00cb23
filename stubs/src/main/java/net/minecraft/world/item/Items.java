// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
	public static final Item AIR = register("air", Item::new, new Item.Properties());
	public static final Item POTATO = register("potato", Item::new, new Item.Properties());
	public static final Item FIREWORK_ROCKET = register("firework_rocket", Item::new, new Item.Properties());
	public static final Item FLINT_AND_STEEL = register("flint_and_steel", FlintAndSteelItem::new, new Item.Properties().durability(64));
	/**
	 * The game has its own fire charge class, while here it shares flint and steel's.
	 */
	public static final Item FIRE_CHARGE = register("fire_charge", FlintAndSteelItem::new, new Item.Properties());

	private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
	}
}
