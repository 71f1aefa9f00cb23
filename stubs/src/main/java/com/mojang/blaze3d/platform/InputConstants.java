// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.*;
import net.minecraft.network.chat.*;

public final class InputConstants {
	public static final int KEY_A = 65, KEY_B = 66, KEY_C = 67, KEY_D = 68, KEY_E = 69, KEY_F = 70, KEY_G = 71, KEY_H = 72, KEY_I = 73,
			KEY_J = 74, KEY_K = 75, KEY_L = 76, KEY_M = 77, KEY_N = 78, KEY_O = 79, KEY_P = 80, KEY_Q = 81, KEY_R = 82, KEY_S = 83,
			KEY_T = 84, KEY_U = 85, KEY_V = 86, KEY_W = 87, KEY_X = 88, KEY_Y = 89, KEY_Z = 90;
	/** Layouts as label overrides for key codes; QWERTY labels every letter key by its own code. */
	public static final Map<Integer, String> QWERTY = Map.of(), QWERTZ = Map.of(KEY_Y, "Z", KEY_Z, "Y");
	private static Map<Integer, String> layout = QWERTY;

	private InputConstants() {}

	public static void setLayout(Map<Integer, String> labels) { layout = Map.copyOf(labels); }

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) { this.type = type; this.value = value; }

		public Type getType() { return type; }
		public int getValue() { return value; }

		public Component getDisplayName() {
			if (type == Type.MOUSE) return Component.translatable("key.mouse." + (value == 0 ? "left" : value == 1 ? "right" : value == 2 ? "middle" : value + 1));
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
