// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public final class TagKey<T> {
	private final Identifier location;
	private final Supplier<Set<T>> members;
	private Set<T> resolved;

	public TagKey(Identifier location, Supplier<Set<T>> members) { this.location = location; this.members = members; }
	public boolean contains(T value) {
		// Members come from code once, not from data packs.
		if (resolved == null) resolved = members.get();
		return resolved.contains(value);
	}
	@Override public String toString() { return "#" + location; }
}
