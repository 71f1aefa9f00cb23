// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	public static final Codec<Direction> CODEC = Codec.STRING.xmap(Direction::byName, Direction::getName);
	private final int x, y, z;

	Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public String getName() { return name().toLowerCase(Locale.ROOT); }
	/**
	 * An unknown name throws here; Minecraft returns null.
	 */
	public static Direction byName(String name) { return valueOf(name.toUpperCase(Locale.ROOT)); }
	public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
	public static Direction getNearest(double dx, double dy, double dz) {
		Direction best = NORTH;
		// A zero vector gives DOWN here; Minecraft gives NORTH.
		double most = -Double.MAX_VALUE;
		for (Direction d : values()) {
			double dot = dx * d.x + dy * d.y + dz * d.z;
			if (dot > most) { most = dot; best = d; }
		}
		return best;
	}

	public static Direction fromYRot(double yaw) {
		return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
	}

	public enum Axis {
		X, Y, Z;
		public boolean isHorizontal() { return this != Y; }
		public boolean isVertical() { return this == Y; }
	}
}
