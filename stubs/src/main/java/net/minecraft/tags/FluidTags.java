// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class FluidTags {
	/**
	 * Lacks the flowing water that Minecraft's tag includes.
	 */
	public static final TagKey<Fluid> WATER = new TagKey<>(Identifier.withDefaultNamespace("water"), () -> Set.of(Fluids.WATER));
}
