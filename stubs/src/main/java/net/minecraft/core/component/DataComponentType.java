// Stand-in for Minecraft's DataComponentType: a typed item component and the codec that saves it
// (none for components that are not saved).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public record DataComponentType<T>(Identifier id, Codec<T> codec) {
    @Override public String toString() { return id.toString(); }
}
