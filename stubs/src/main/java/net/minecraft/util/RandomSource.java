// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
	int nextInt(int bound);
	float nextFloat();
	double nextDouble();
	double nextGaussian();
	boolean nextBoolean();

	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			public int nextInt(int bound) { return random.nextInt(bound); }
			public float nextFloat() { return random.nextFloat(); }
			public double nextDouble() { return random.nextDouble(); }
			public double nextGaussian() { return random.nextGaussian(); }
			public boolean nextBoolean() { return random.nextBoolean(); }
		};
	}

	static RandomSource create() { return create(new Random().nextLong()); }
}
