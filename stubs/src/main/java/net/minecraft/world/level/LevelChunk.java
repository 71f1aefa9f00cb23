// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level;

import net.minecraft.world.level.levelgen.*;

public record LevelChunk(Level level, ChunkPos pos) {
	public int getHeight(Heightmap.Types type, int x, int z) {
		return level.getHeight(type, pos.x() * 16 + (x & 15), pos.z() * 16 + (z & 15)) - 1;
	}
}
