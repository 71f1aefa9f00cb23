// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.*;

public class KeyMapping {
	/**
	 * A plain list here, so mappings sharing a name all stay; Minecraft keys its ALL map by name.
	 */
	public static final List<KeyMapping> ALL = new ArrayList<>();
	private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
	private final String name;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, Category category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.defaultKey = this.key = type.getOrCreate(keyCode);
		ALL.add(this);
		MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
	}

	public String getName() { return name; }
	public InputConstants.Key getDefaultKey() { return defaultKey; }
	public InputConstants.Key getKey() { return key; }
	public void setKey(InputConstants.Key key) { this.key = key; }
	public boolean isDefault() { return key.equals(defaultKey); }
	public boolean isDown() { return isDown; }

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public static void click(InputConstants.Key key) { MAP.getOrDefault(key, List.of()).forEach(m -> m.clickCount++); }
	public static void set(InputConstants.Key key, boolean down) { MAP.getOrDefault(key, List.of()).forEach(m -> m.isDown = down); }
	public static void releaseAll() { ALL.forEach(m -> m.isDown = false); }

	public static void resetMapping() {
		MAP.clear();
		ALL.forEach(m -> MAP.computeIfAbsent(m.key, k -> new ArrayList<>()).add(m));
	}

	public record Category(Identifier id) {
		public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));
	}
}
