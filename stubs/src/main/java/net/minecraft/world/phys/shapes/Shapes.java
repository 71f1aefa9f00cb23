// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape block() { return BLOCK; }
	public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
		// Reversed bounds are reordered by the AABB constructor here; Minecraft's Shapes.box
		// throws IllegalArgumentException when a min exceeds its max.
		return new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
	}
	/** The union: boxes of b are cut to the parts that a does not cover, so areas add up. */
	public static VoxelShape or(VoxelShape a, VoxelShape b) {
		List<AABB> result = new ArrayList<>(a.toAabbs());
		for (AABB box : b.toAabbs()) {
			List<AABB> pieces = List.of(box);
			for (AABB cut : a.toAabbs()) {
				List<AABB> next = new ArrayList<>();
				for (AABB piece : pieces) next.addAll(subtract(piece, cut));
				pieces = next;
			}
			result.addAll(pieces);
		}
		return new VoxelShape(result);
	}

	private static List<AABB> subtract(AABB p, AABB c) {
		if (!p.intersects(c)) return List.of(p);
		List<AABB> out = new ArrayList<>();
		double x0 = Math.max(p.minX, c.minX), x1 = Math.min(p.maxX, c.maxX);
		double z0 = Math.max(p.minZ, c.minZ), z1 = Math.min(p.maxZ, c.maxZ);
		if (p.minX < x0) out.add(new AABB(p.minX, p.minY, p.minZ, x0, p.maxY, p.maxZ));
		if (x1 < p.maxX) out.add(new AABB(x1, p.minY, p.minZ, p.maxX, p.maxY, p.maxZ));
		if (p.minZ < z0) out.add(new AABB(x0, p.minY, p.minZ, x1, p.maxY, z0));
		if (z1 < p.maxZ) out.add(new AABB(x0, p.minY, z1, x1, p.maxY, p.maxZ));
		if (p.minY < c.minY) out.add(new AABB(x0, p.minY, z0, x1, c.minY, z1));
		if (c.maxY < p.maxY) out.add(new AABB(x0, c.maxY, z0, x1, p.maxY, z1));
		return out;
	}
}
