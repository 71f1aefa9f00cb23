// Stand-in for Fabric API's BlockColorRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import net.minecraft.client.color.block.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class BlockColorRegistry {
	private static final Map<Block, List<BlockTintSource>> SOURCES = new HashMap<>();

	public static void register(List<BlockTintSource> sources, Block... blocks) { for (Block block : blocks) SOURCES.put(block, List.copyOf(sources)); }

	public static List<BlockTintSource> get(Block block) { return SOURCES.getOrDefault(block, List.of()); }

	public static int getColor(BlockState state, int tintIndex) {
		List<BlockTintSource> sources = get(state.getBlock());
		return tintIndex >= 0 && tintIndex < sources.size() ? sources.get(tintIndex).color(state) : -1;
	}
}
