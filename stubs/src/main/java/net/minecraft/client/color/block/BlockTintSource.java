// Stand-in for Minecraft's BlockTintSource.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.*;

@FunctionalInterface
public interface BlockTintSource {
	int color(BlockState state);
}
