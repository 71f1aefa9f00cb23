// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.*;

public final class ValueInput {
	private final Map<String, Object> map;

	public ValueInput(Map<String, Object> map) { this.map = map; }

	public int getIntOr(String key, int def) { return map.get(key) instanceof Number n ? n.intValue() : def; }
	public float getFloatOr(String key, float def) { return map.get(key) instanceof Number n ? n.floatValue() : def; }
	public boolean getBooleanOr(String key, boolean def) { return map.get(key) instanceof Boolean b ? b : def; }
	public String getStringOr(String key, String def) { return map.get(key) instanceof String s ? s : def; }

	public <T> Optional<T> read(String key, Codec<T> codec) {
		if (!map.containsKey(key)) return Optional.empty();
		try {
			return Optional.ofNullable(codec.decode(map.get(key)));
		} catch (IllegalArgumentException | ClassCastException e) {
			return Optional.empty();
		}
	}
}
