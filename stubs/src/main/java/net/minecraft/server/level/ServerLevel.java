// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.saveddata.*;
import net.minecraft.world.level.storage.*;

/**
 * Records particles, sounds and game events in public lists instead of sending them to clients,
 * and keeps its entities and blocks as JSON files.
 */
public class ServerLevel extends Level {
	private static final SavedDataType<WeatherData> WEATHER = new SavedDataType<>(Identifier.withDefaultNamespace("weather"), WeatherData::new, WeatherData.CODEC, null);
	private final MinecraftServer server;
	private final Path folder;
	private final DimensionDataStorage dataStorage;
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);
	private final Map<Long, List<ScheduledTick>> scheduled = new HashMap<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Event> gameEvents = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder, long seed) {
		super(dimension, false, seed);
		this.server = server;
		this.folder = folder;
		this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
	}

	public MinecraftServer getServer() { return server; }
	@Override public long getGameTime() { return server.getGameTime(); }
	public GameRules getGameRules() { return server.getGameRules(); }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	public ServerChunkCache getChunkSource() { return chunkSource; }
	public WeatherData getWeatherData() { return dataStorage.computeIfAbsent(WEATHER); }
	public List<ServerPlayer> players() {
		return entities.values().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
	}

	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduled.computeIfAbsent(getGameTime() + delay, t -> new ArrayList<>()).add(new ScheduledTick(pos.immutable(), block));
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		super.addFreshEntity(entity);
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
		return true;
	}

	@Override
	public void removeEntity(Entity entity) {
		if (entities.remove(entity.getUUID()) != null) ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
	}

	public void tick() {
		getWeatherData().tick();
		chunkSource.tick();
		List<ScheduledTick> due = scheduled.remove(getGameTime());
		if (due != null) {
			for (ScheduledTick tick : due) {
				var state = getBlockState(tick.pos);
				if (state.is(tick.block)) state.tick(this, tick.pos, random);
			}
		}
		for (Entity entity : List.copyOf(entities.values())) {
			if (entity.isRemoved() || !chunkSource.isLoaded(entity.blockPosition().getX() >> 4, entity.blockPosition().getZ() >> 4)) continue;
			entity.setOldPos();
			entity.tickCount++;
			entity.tick();
		}
		ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
	}

	/**
	 * The interaction argument is ignored, unlike Minecraft, where it decides whether blocks break
	 * and drop.
	 */
	public void explode(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
		new ServerExplosion(this, source, new net.minecraft.world.phys.Vec3(x, y, z), power, fire).explode();
	}

	public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return sendParticles(particle, false, false, x, y, z, count, dx, dy, dz, speed);
	}
	/**
	 * Force and important are ignored, and the result counts every player in the level, where
	 * Minecraft counts the players the particles reached.
	 */
	public int sendParticles(ParticleOptions particle, boolean force, boolean important, double x, double y, double z, int count,
							 double dx, double dy, double dz, double speed) {
		particles.add(new Particle(particle, x, y, z, count));
		var client = net.minecraft.client.multiplayer.ClientLevel.of(this);
		if (client != null) client.handleParticles(particle, x, y, z, count, dx, dy, dz, speed);
		return players().size();
	}

	@Override
	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only recorded: except, volume and pitch are dropped, unlike Minecraft, which sends the
		// sound to nearby players.
		sounds.add(new Sound(sound, x, y, z, source));
	}
	@Override public void gameEvent(Entity entity, Holder<GameEvent> event, BlockPos pos) { gameEvents.add(new Event(event.value(), pos, entity)); }

	public void save() {
		dataStorage.saveAndJoin();
		List<Object> saved = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (!entity.getType().canSerialize() || entity.isRemoved()) continue;
			Map<String, Object> data = new HashMap<>();
			data.put("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
			entity.saveWithoutId(new ValueOutput(data));
			saved.add(data);
		}
		PlainJson.write(folder.resolve("entities.json"), saved);
		PlainJson.write(folder.resolve("blocks.json"), blocksToSave());
	}

	@SuppressWarnings("unchecked")
	public void load() {
		if (PlainJson.read(folder.resolve("blocks.json")) instanceof List<?> blocks) loadBlocks(blocks);
		Object saved = PlainJson.read(folder.resolve("entities.json"));
		if (saved == null) return;
		for (Object plain : (List<Object>) saved) {
			Map<String, Object> data = (Map<String, Object>) plain;
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse((String) data.get("id")));
			Entity entity = type.create(this, EntitySpawnReason.LOAD);
			entity.load(new ValueInput(data));
			addFreshEntity(entity);
		}
	}

	public void unloadAll() { for (Entity entity : List.copyOf(entities.values())) removeEntity(entity); }

	private record ScheduledTick(BlockPos pos, Block block) {}
	public record Particle(ParticleOptions options, double x, double y, double z, int count) {}
	public record Sound(SoundEvent sound, double x, double y, double z, SoundSource source) {}
	public record Event(GameEvent event, BlockPos pos, Entity entity) {}
}
