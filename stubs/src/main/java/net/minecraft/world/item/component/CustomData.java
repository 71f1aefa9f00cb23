// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) { this.tag = tag; }

	public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
	public CompoundTag copyTag() { return tag.copy(); }

	public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> editor) {
		CompoundTag copy = stack.getOrDefault(type, EMPTY).copyTag();
		editor.accept(copy);
		if (copy.isEmpty()) stack.remove(type); else stack.set(type, of(copy));
	}

	@Override public boolean equals(Object o) { return o instanceof CustomData other && other.tag.equals(tag); }
	@Override public int hashCode() { return tag.hashCode(); }
	@Override public String toString() { return tag.toString(); }
}
