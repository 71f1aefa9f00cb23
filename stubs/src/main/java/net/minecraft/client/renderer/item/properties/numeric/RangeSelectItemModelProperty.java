// Stand-in for Minecraft's RangeSelectItemModelProperty.
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public interface RangeSelectItemModelProperty {
	float get(ItemStack stack, ClientLevel level, ItemOwner owner, int seed);

	MapCodec<? extends RangeSelectItemModelProperty> type();
}
