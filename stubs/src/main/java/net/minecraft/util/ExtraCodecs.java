// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import java.util.*;

public final class ExtraCodecs {
	public static class LateBoundIdMapper<I, V> {
		private final Map<I, V> byId = new LinkedHashMap<>();
		private final Map<V, I> byValue = new HashMap<>();

		public LateBoundIdMapper<I, V> put(I id, V value) {
			if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id);
			byId.put(id, value);
			byValue.put(value, id);
			return this;
		}

		public V getValue(I id) { return byId.get(id); }

		public I getKey(V value) { return byValue.get(value); }
	}
}
