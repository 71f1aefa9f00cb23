/*
 * Mixin accessor exposing the static ID_MAPPER of RangeSelectItemModelProperties, which maps
 * identifiers to codecs of range-select item model properties. Mixin supplies the real body, so
 * the AssertionError body is not what callers reach.
 */
package dev.kaboom.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RangeSelectItemModelProperties.class)
public interface RangePropertiesAccessor {
	@Accessor("ID_MAPPER")
	static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> kaboomProperties() {
		throw new AssertionError();
	}
}
