// Stand-in for Fabric API's FlammableBlockRegistry.
package net.fabricmc.fabric.api.registry;

import java.util.*;
import net.minecraft.world.level.block.*;

public final class FlammableBlockRegistry {
	private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
	private final Map<Block, Entry> entries = new IdentityHashMap<>();

	public static FlammableBlockRegistry getDefaultInstance() { return DEFAULT; }

	public void add(Block block, int burn, int spread) { entries.put(block, new Entry(burn, spread)); }

	public Entry get(Block block) { return entries.get(block); }

	public record Entry(int burn, int spread) { }
}
