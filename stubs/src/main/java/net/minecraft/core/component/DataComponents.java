// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.*;

public final class DataComponents {
	public static final Map<Identifier, DataComponentType<?>> BY_ID = new LinkedHashMap<>();
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CompoundTag.CODEC.xmap(CustomData::of, CustomData::copyTag));
	public static final DataComponentType<DyedItemColor> DYED_COLOR = register("dyed_color", Codec.INT.xmap(DyedItemColor::new, DyedItemColor::rgb));
	/**
	 * Minecraft gives fireworks a codec; this stub registers a null one.
	 */
	public static final DataComponentType<Fireworks> FIREWORKS = register("fireworks", null);
	public static final DataComponentType<SwingAnimation> SWING_ANIMATION = register("swing_animation", null);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
		DataComponentType<T> type = new DataComponentType<>(Identifier.withDefaultNamespace(name), codec);
		BY_ID.put(type.id(), type);
		return type;
	}
}
