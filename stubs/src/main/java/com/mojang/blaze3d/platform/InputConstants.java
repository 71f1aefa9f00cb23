// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.*;
import net.minecraft.network.chat.*;

public final class InputConstants {
	public static final int KEY_A = 65, KEY_Y = 89, KEY_Z = 90;
	public static final Map<Integer, String> QWERTY = Map.of(), QWERTZ = Map.of(KEY_Y, "Z", KEY_Z, "Y");
	private static Map<Integer, String> layout = QWERTY;

	public static void setLayout(Map<Integer, String> labels) { layout = Map.copyOf(labels); }

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) { this.type = type; this.value = value; }

		public Type getType() { return type; }
		public int getValue() { return value; }

		public Component getDisplayName() {
			if (type == Type.MOUSE) return Component.translatable("key.mouse." + value);
			// Labels come from the map set by setLayout, not from the system keyboard layout
			// through GLFW as in the game.
			String label = layout.get(value);
			if (label == null && (value >= KEY_A && value <= KEY_Z || value >= 48 && value <= 57)) label = String.valueOf((char) value);
			return label != null ? Component.literal(label) : Component.translatable("key.keyboard.unknown");
		}

		@Override public String toString() { return type + ":" + value; }
	}

	public enum Type {
		KEYSYM, MOUSE;

		private final Map<Integer, Key> keys = new HashMap<>();

		public Key getOrCreate(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
	}
}
