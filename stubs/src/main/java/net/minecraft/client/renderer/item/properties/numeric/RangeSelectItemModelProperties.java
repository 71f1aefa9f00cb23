// Stand-in for Minecraft's RangeSelectItemModelProperties.
package net.minecraft.client.renderer.item.properties.numeric;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public final class RangeSelectItemModelProperties {
	private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();

	public static RangeSelectItemModelProperty decode(Map<String, Object> fields) {
		Identifier id = Identifier.parse(String.valueOf(fields.get("property")));
		MapCodec<? extends RangeSelectItemModelProperty> codec = ID_MAPPER.getValue(id);
		if (codec == null) throw new IllegalArgumentException("Unknown range select property " + id);
		return codec.decode(fields);
	}
}
