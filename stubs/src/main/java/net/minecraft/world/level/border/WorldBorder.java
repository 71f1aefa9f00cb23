// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public final class WorldBorder {
	private double centerX, centerZ, size = 5.9999968E7;

	public void setSize(double size) { this.size = size; }
	public boolean isWithinBounds(double x, double z) {
		return x >= centerX - size / 2 && x < centerX + size / 2 && z >= centerZ - size / 2 && z < centerZ + size / 2;
	}
	public boolean isWithinBounds(BlockPos pos) { return isWithinBounds(pos.getX() + 0.5, pos.getZ() + 0.5); }
}
