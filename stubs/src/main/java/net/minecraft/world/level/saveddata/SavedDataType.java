// Stand-in for Minecraft's SavedDataType: an id, a factory and the codec that saves the data. The
// fourth argument stands for the data fixer type, which the stand-in has none of.
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record SavedDataType<T extends SavedData>(Identifier id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
