// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import java.util.*;

public final class ExtraCodecs {
	public static class LateBoundIdMapper<I, V> {
		private final Map<I, V> byId = new LinkedHashMap<>();

		public LateBoundIdMapper<I, V> put(I id, V value) {
			if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id);
			byId.put(id, value);
			return this;
		}

		public V getValue(I id) { return byId.get(id); }
	}
}
