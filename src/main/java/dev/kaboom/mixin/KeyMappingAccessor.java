/*
 * Mixin accessor that gives KeyMapping a setter for its defaultKey field; @Mutable lifts the final
 * modifier so writing it is allowed.
 */
package dev.kaboom.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyMappingAccessor {
	@Mutable
	@Accessor("defaultKey")
	void kaboomDefaultKey(InputConstants.Key key);
}
