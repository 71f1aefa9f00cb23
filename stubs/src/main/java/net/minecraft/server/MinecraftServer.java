// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.storage.*;

/**
 * Builds just an overworld and a nether, with no End, and keeps game time and rules in a plain
 * level.json instead of Minecraft's level.dat.
 */
public class MinecraftServer {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
	private final Path folder;
	private final GameRules gameRules = new GameRules();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private long gameTime;

	@SuppressWarnings("unchecked")
	public MinecraftServer(Path folder, long seed) {
		Bootstrap.bootStrap();
		this.folder = folder;
		for (ResourceKey<Level> key : List.of(OVERWORLD, NETHER)) {
			// Each level's seed is offset by its index, whereas Minecraft gives every dimension
			// the world seed.
			levels.put(key, new ServerLevel(this, key, folder.resolve(key.identifier().getPath()), seed + levels.size()));
		}
		if (PlainJson.read(folder.resolve("level.json")) instanceof Map<?, ?> saved) {
			gameTime = ((Number) saved.get("time")).longValue();
			((Map<String, Object>) saved.get("rules")).forEach((rule, value) -> gameRules.set(rule.equals("pvp") ? GameRules.PVP : GameRules.TNT_EXPLODES, (Boolean) value, this));
		}
		for (ServerLevel level : levels.values()) level.load();
	}

	public GameRules getGameRules() { return gameRules; }
	public long getGameTime() { return gameTime; }
	public ServerLevel overworld() { return levels.get(OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

	public ServerPlayer addPlayer(ServerLevel level, double x, double y, double z, GameType mode) {
		ServerPlayer player = new ServerPlayer(level);
		player.setGameMode(mode);
		player.setPos(x, y, z);
		level.addFreshEntity(player);
		return player;
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			gameTime++;
			for (ServerLevel level : levels.values()) level.tick();
		}
	}

	public void stop() {
		for (ServerLevel level : levels.values()) level.save();
		PlainJson.write(folder.resolve("level.json"), Map.of("time", gameTime,
				"rules", Map.of("tnt_explodes", gameRules.get(GameRules.TNT_EXPLODES), "pvp", gameRules.get(GameRules.PVP))));
		for (ServerLevel level : levels.values()) level.unloadAll();
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}
}
