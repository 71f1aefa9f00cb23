// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

	public List<AABB> toAabbs() { return boxes; }
	public boolean isEmpty() { return boxes.isEmpty(); }
	public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }
}
