// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;
import com.mojang.serialization.*;

public final class CompoundTag {
	@SuppressWarnings("unchecked")
	public static final Codec<CompoundTag> CODEC = Codec.of(t -> new LinkedHashMap<>(t.values), o -> {
		if (!(o instanceof Map<?, ?> m)) throw new IllegalArgumentException("Expected map, got " + o);
		CompoundTag t = new CompoundTag();
		t.values.putAll((Map<String, Object>) m);
		return t;
	});

	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putLong(String key, long v) { values.put(key, v); }
	public void putString(String key, String v) { values.put(key, v); }

	public long getLongOr(String key, long def) { return values.get(key) instanceof Number n ? n.longValue() : def; }
	public String getStringOr(String key, String def) { return values.get(key) instanceof String s ? s : def; }

	public boolean contains(String key) { return values.containsKey(key); }
	public boolean isEmpty() { return values.isEmpty(); }

	/**
	 * Minecraft copies nested tags deeply; this copy shares any nested values taken in through
	 * CODEC.
	 */
	public CompoundTag copy() {
		CompoundTag t = new CompoundTag();
		t.values.putAll(values);
		return t;
	}

	@Override public boolean equals(Object o) { return o instanceof CompoundTag t && values.equals(t.values); }
	@Override public int hashCode() { return values.hashCode(); }
	@Override public String toString() { return values.toString(); }
}
