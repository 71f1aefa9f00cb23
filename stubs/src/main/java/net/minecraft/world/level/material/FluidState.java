// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public record FluidState(Fluid fluid, boolean source) {
	public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, false);

	public boolean isEmpty() { return fluid == Fluids.EMPTY; }
	public boolean isSource() { return source; }
	public boolean is(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
