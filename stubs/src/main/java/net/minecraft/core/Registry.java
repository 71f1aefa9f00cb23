// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	/**
	 * No freeze check; Minecraft rejects registering into a frozen registry.
	 */
	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key);
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.identifier(), value);
	}

	public Identifier getKey(T value) { return byValue.get(value); }
	public T getValue(Identifier id) { return byId.get(id); }
	@Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
