// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.*;

public final class ValueOutput {
	private final Map<String, Object> map;

	public ValueOutput(Map<String, Object> map) { this.map = map; }

	public void putInt(String key, int v) { map.put(key, v); }
	public void putBoolean(String key, boolean v) { map.put(key, v); }
	public void putString(String key, String v) { map.put(key, v); }
	public void putFloat(String key, float v) { map.put(key, v); }

	public <T> void store(String key, Codec<T> codec, T value) { map.put(key, codec.encode(value)); }
}
