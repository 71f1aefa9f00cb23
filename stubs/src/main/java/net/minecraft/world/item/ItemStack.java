// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
		Map<String, Object> plain = new LinkedHashMap<>(), components = new LinkedHashMap<>();
		plain.put("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		plain.put("count", stack.count);
		stack.components.forEach((type, value) -> {
			// Only components that are added or changed from the item's defaults are written. A
			// component removed from the stack is not recorded, so decoding brings it back, unlike
			// the game's patch, which records removals.
			if (type.codec() != null && !value.equals(stack.item.components().get(type))) components.put(type.id().toString(), ((Codec) type.codec()).encode(value));
		});
		plain.put("components", components);
		return plain;
	}, plain -> {
		Map<String, Object> map = (Map<String, Object>) plain;
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), ((Number) map.get("count")).intValue());
		((Map<String, Object>) map.getOrDefault("components", Map.of())).forEach((id, value) -> {
			DataComponentType type = DataComponents.BY_ID.get(Identifier.parse(id));
			stack.components.put(type, type.codec().decode(value));
		});
		return stack;
	});

	private final Item item;
	private final Map<DataComponentType<?>, Object> components;
	private int count;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components());
	}

	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean is(Item other) { return getItem() == other; }
	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void shrink(int n) { count -= n; }

	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int n) {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, n);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}
	public ItemStack split(int n) { ItemStack part = copyWithCount(Math.min(n, count)); shrink(part.count); return part; }

	public void consume(int n, LivingEntity entity) {
		if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) shrink(n);
	}

	// Components

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T value = get(type); return value == null ? fallback : value; }
	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
	public <T> T set(DataComponentType<T> type, T value) {
		@SuppressWarnings("unchecked") T old = (T) (value == null ? components.remove(type) : components.put(type, value));
		return old;
	}
	public <T> T remove(DataComponentType<T> type) { return set(type, null); }

	// Damage

	public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
	public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
	/**
	 * Only the lower bound is applied here, while the game also caps damage at the maximum.
	 */
	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, damage)); }
	public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

	/**
	 * Unlike the game, this ignores Unbreaking and the unbreakable component, and it resets damage
	 * to 0 once the stack shrinks.
	 */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (!isDamageableItem() || entity instanceof Player player && player.hasInfiniteMaterials()) return;
		setDamageValue(getDamageValue() + amount);
		if (getDamageValue() >= getMaxDamage()) {
			shrink(1);
			setDamageValue(0);
		}
	}

	// Use

	public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
	public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }

	@Override public String toString() { return getCount() + " " + getItem(); }
}
