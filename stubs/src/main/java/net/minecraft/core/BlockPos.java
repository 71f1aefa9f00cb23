// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.world.phys.*;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	/**
	 * A list shorter than three throws here, where Minecraft's codec reports a decode error.
	 */
	public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
			l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.getX(), p.getY(), p.getZ()));

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
	public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }

	// 26 bits of x, 26 of z, 12 of y.
	public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (long) y & 0xFFF; }
	public static BlockPos of(long packed) {
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos above() { return offset(0, 1, 0); }
	public BlockPos above(int n) { return offset(0, n, 0); }
	public BlockPos below() { return offset(0, -1, 0); }
	public BlockPos below(int n) { return offset(0, -n, 0); }
	public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
	/**
	 * Minecraft returns this for a plain BlockPos; this stub always allocates a copy.
	 */
	public BlockPos immutable() { return new BlockPos(x, y, z); }

	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
		int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
		return () -> new Iterator<>() {
			private final MutableBlockPos pos = new MutableBlockPos();
			private long index;
			private final long total = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
			@Override public boolean hasNext() { return index < total; }
			@Override public BlockPos next() {
				long i = index++;
				int w = x1 - x0 + 1, h = y1 - y0 + 1;
				return pos.set(x0 + (int) (i % w), y0 + (int) (i / w % h), z0 + (int) (i / w / h));
			}
		};
	}

	public static final class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { super(0, 0, 0); }
		public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
		@Override public BlockPos immutable() { return new BlockPos(x, y, z); }
	}
}
