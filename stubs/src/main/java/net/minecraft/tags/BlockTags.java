// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
	public static final TagKey<Block> BASE_STONE_OVERWORLD = new TagKey<>(Identifier.withDefaultNamespace("base_stone_overworld"),
			() -> Set.of(Blocks.STONE));
	/**
	 * Far fewer members than Minecraft's data-driven dirt tag.
	 */
	public static final TagKey<Block> DIRT = new TagKey<>(Identifier.withDefaultNamespace("dirt"),
			() -> Set.of(Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.MYCELIUM));

}
