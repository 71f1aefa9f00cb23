// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.resources.*;

public record DataComponentType<T>(Identifier id, Codec<T> codec) {
	@Override public String toString() { return id.toString(); }
}
