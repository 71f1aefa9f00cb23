// Stand-in for Minecraft's SavedDataType.
package net.minecraft.world.level.saveddata;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;

public record SavedDataType<T extends SavedData>(Identifier id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
