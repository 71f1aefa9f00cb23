// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.*;
import net.minecraft.server.*;

public final class GameRules {
	public static final GameRule<Boolean> TNT_EXPLODES = new GameRule<>("tnt_explodes", true);
	public static final GameRule<Boolean> PVP = new GameRule<>("pvp", true);

	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }

	/**
	 * Unlike Minecraft, the server argument is ignored, so no change is announced.
	 */
	public <T> void set(GameRule<T> rule, T value, MinecraftServer server) { values.put(rule, value); }
}
