// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x0, double y0, double z0, double x1, double y1, double z1) {
		minX = Math.min(x0, x1); minY = Math.min(y0, y1); minZ = Math.min(z0, z1);
		maxX = Math.max(x0, x1); maxY = Math.max(y0, y1); maxZ = Math.max(z0, z1);
	}
	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

	public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
	public AABB inflate(double d) { return inflate(d, d, d); }
	public AABB deflate(double d) { return inflate(-d); }
	public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
	public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
	public AABB expandTowards(Vec3 v) {
		return new AABB(minX + Math.min(0, v.x), minY + Math.min(0, v.y), minZ + Math.min(0, v.z),
				maxX + Math.max(0, v.x), maxY + Math.max(0, v.y), maxZ + Math.max(0, v.z));
	}
	public boolean intersects(AABB o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}
	public double getXsize() { return maxX - minX; }
	public double getZsize() { return maxZ - minZ; }

	public Optional<Vec3> clip(Vec3 a, Vec3 b) {
		// With t0 starting at 0, a start point already inside the box comes back as the hit;
		// Minecraft's clip only finds a face the ray enters, so it gives empty then.
		double t0 = 0, t1 = 1;
		double[] from = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
		double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-12) {
				if (from[i] < lo[i] || from[i] > hi[i]) return Optional.empty();
				continue;
			}
			double u = (lo[i] - from[i]) / d[i], v = (hi[i] - from[i]) / d[i];
			t0 = Math.max(t0, Math.min(u, v));
			t1 = Math.min(t1, Math.max(u, v));
			if (t0 > t1) return Optional.empty();
		}
		return Optional.of(a.add(b.subtract(a).scale(t0)));
	}
	@Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
