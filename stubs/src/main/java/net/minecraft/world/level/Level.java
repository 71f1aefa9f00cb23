// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class Level implements LevelReader {
	public static final int SURFACE_Y = 0;
	protected final RandomSource random;
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final Map<Long, BlockState> changed = new HashMap<>();
	private final Map<Long, Integer> columnTop = new HashMap<>();
	private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
	protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
	private final WorldBorder worldBorder = new WorldBorder();

	protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.random = RandomSource.create(seed);
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public boolean isClientSide() { return clientSide; }
	public RandomSource getRandom() { return random; }
	public abstract long getGameTime();
	public WorldBorder getWorldBorder() { return worldBorder; }
	public DamageSources damageSources() { return DamageSources.INSTANCE; }
	/**
	 * Fixed here for every dimension, while the game takes the range from the dimension type.
	 */
	public int getMinY() { return -64; }
	public int getMaxY() { return 319; }
	public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinY() || pos.getY() > getMaxY(); }

	// Blocks

	protected BlockState generated(int y) {
		// Every column is the same flat ground here, not generated terrain.
		if (y == getMinY()) return Blocks.BEDROCK.defaultBlockState();
		if (y < SURFACE_Y - 3) return Blocks.STONE.defaultBlockState();
		if (y < SURFACE_Y) return Blocks.DIRT.defaultBlockState();
		return y == SURFACE_Y ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.AIR.defaultBlockState();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		// The game gives void air here, not plain air.
		if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
		BlockState state = changed.get(pos.asLong());
		return state != null ? state : generated(pos.getY());
	}

	@Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.asLong()); }

	/** Flag 1 tells the neighbours, 2 sends to clients (nothing to do here), 16 skips shape updates. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos)) return false;
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		long key = pos.asLong();
		if (state.equals(generated(pos.getY()))) changed.remove(key); else changed.put(key, state);
		if (!state.isAir()) columnTop.merge(columnKey(pos.getX(), pos.getZ()), pos.getY(), Math::max);
		if (old.getBlock() != state.getBlock()) {
			blockEntities.remove(key);
			newBlockEntity(pos, state);
		}
		// Unlike the game, the replaced state is never told it was removed, and neighbours get no
		// shape updates even without flag 16.
		if (!clientSide) {
			state.onPlace(this, pos.immutable(), old, false);
			if ((flags & 1) != 0) updateNeighborsAt(pos, state.getBlock());
		}
		return true;
	}

	private void newBlockEntity(BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof EntityBlock block)) return;
		blockEntities.put(pos.asLong(), block.newBlockEntity(pos.immutable(), state));
	}

	protected List<Object> blocksToSave() {
		List<Object> saved = new ArrayList<>();
		changed.forEach((key, state) -> saved.add(List.of(BlockPos.CODEC.encode(BlockPos.of(key)), BlockState.CODEC.encode(state))));
		return saved;
	}

	/** Puts saved blocks back as a loaded chunk holds them: nothing is placed anew or updated. */
	protected void loadBlocks(List<?> saved) {
		for (Object plain : saved) {
			BlockPos pos = BlockPos.CODEC.decode(((List<?>) plain).get(0));
			BlockState state = BlockState.CODEC.decode(((List<?>) plain).get(1));
			changed.put(pos.asLong(), state);
			columnTop.merge(columnKey(pos.getX(), pos.getZ()), pos.getY(), Math::max);
			newBlockEntity(pos, state);
		}
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
	public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
		// Flowing fluid becomes air here and movedByPiston is ignored, while the game keeps
		// flowing fluid and passes a piston flag.
		return setBlock(pos, getFluidState(pos).isSource() ? getFluidState(pos).fluid().legacyBlock() : Blocks.AIR.defaultBlockState(), 3);
	}
	public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }

	public void updateNeighborsAt(BlockPos pos, Block source) {
		// Updates run at once in Direction order, while the game queues them, by default going
		// west, east, down, up, north, south.
		for (Direction direction : Direction.values()) {
			BlockPos neighbor = pos.relative(direction);
			getBlockState(neighbor).handleNeighborChanged(this, neighbor, source, null, false);
		}
	}

	/** Redstone power: a neighbouring block that is a signal source. */
	public boolean hasNeighborSignal(BlockPos pos) {
		// Only a redstone block counts here, while the game asks every neighbour for its signal,
		// so levers and torches count too.
		for (Direction direction : Direction.values()) {
			if (getBlockState(pos.relative(direction)).is(Blocks.REDSTONE_BLOCK)) return true;
		}
		return false;
	}

	private static long columnKey(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

	public int getHeight(Heightmap.Types type, int x, int z) {
		int top = Math.max(SURFACE_Y, columnTop.getOrDefault(columnKey(x, z), getMinY()));
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int y = Math.min(top, getMaxY()); y >= getMinY(); y--) {
			if (type.isOpaque(getBlockState(pos.set(x, y, z)))) return y + 1;
		}
		return getMinY();
	}

	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }
	public LevelChunk getChunk(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z)); }
	public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

	// Entities

	public Entity getEntity(UUID uuid) { return entities.get(uuid); }

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(entity)) found.add(entity);
		}
		return found;
	}
	public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, entity -> true); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
		}
		return found;
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, entity -> true); }

	/**
	 * Always added here, replacing any entity with the same UUID, while the game's server refuses
	 * a duplicate UUID.
	 */
	public boolean addFreshEntity(Entity entity) { entities.put(entity.getUUID(), entity); return true; }
	public void removeEntity(Entity entity) { entities.remove(entity.getUUID()); }

	// Collisions and rays

	public List<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
		List<VoxelShape> shapes = new ArrayList<>();
		CollisionContext context = CollisionContext.of(entity);
		for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX - 1.0E-7, box.minY - 1.0E-7, box.minZ - 1.0E-7),
				BlockPos.containing(box.maxX + 1.0E-7, box.maxY + 1.0E-7, box.maxZ + 1.0E-7))) {
			VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos, context);
			if (!shape.isEmpty()) {
				VoxelShape moved = shape.move(pos.getX(), pos.getY(), pos.getZ());
				for (AABB part : moved.toAabbs()) if (part.intersects(box)) { shapes.add(moved); break; }
			}
		}
		return shapes;
	}

	public boolean noCollision(Entity entity, AABB box) {
		if (!getBlockCollisions(entity, box).isEmpty()) return false;
		for (Entity other : getEntities(entity, box)) {
			// The world border is not checked here, though the game counts it as a collision.
			if (entity != null && other.canBeCollidedWith(entity) && entity.canCollideWith(other)) return false;
		}
		return true;
	}

	/** Walks every block the ray passes through, nearest first, and returns the first hit (fluids never stop it here). */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.from(), to = context.to();
		double[] start = {from.x, from.y, from.z}, length = {to.x - from.x, to.y - from.y, to.z - from.z}, next = new double[3], per = new double[3];
		int[] at = new int[3], step = new int[3];
		for (int i = 0; i < 3; i++) {
			at[i] = (int) Math.floor(start[i]);
			step[i] = (int) Math.signum(length[i]);
			per[i] = step[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / length[i]);
			next[i] = step[i] == 0 ? Double.MAX_VALUE : (step[i] > 0 ? at[i] + 1 - start[i] : start[i] - at[i]) * per[i];
		}
		for (int axis = 0; ; at[axis] += step[axis], next[axis] += per[axis]) {
			BlockPos pos = new BlockPos(at[0], at[1], at[2]);
			BlockState state = getBlockState(pos);
			VoxelShape shape = context.block() == ClipContext.Block.COLLIDER
					? state.getCollisionShape(this, pos, CollisionContext.of(context.entity())) : state.getShape(this, pos);
			BlockHitResult hit = clipShape(shape, pos, from, to);
			if (hit != null) return hit;
			axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[axis] > 1) break;
		}
		Vec3 back = from.subtract(to);
		return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to));
	}

	private static BlockHitResult clipShape(VoxelShape shape, BlockPos pos, Vec3 from, Vec3 to) {
		BlockHitResult best = null;
		double bestDistance = Double.MAX_VALUE;
		for (AABB box : shape.move(pos.getX(), pos.getY(), pos.getZ()).toAabbs()) {
			var point = box.clip(from, to);
			if (point.isPresent() && point.get().distanceToSqr(from) < bestDistance) {
				bestDistance = point.get().distanceToSqr(from);
				best = new BlockHitResult(point.get(), faceOf(box, point.get()), pos, false);
			}
		}
		return best;
	}

	private static Direction faceOf(AABB box, Vec3 p) {
		double[] gaps = {Math.abs(p.y - box.minY), Math.abs(p.y - box.maxY), Math.abs(p.z - box.minZ), Math.abs(p.z - box.maxZ),
				Math.abs(p.x - box.minX), Math.abs(p.x - box.maxX)};
		int best = 0;
		for (int i = 1; i < 6; i++) if (gaps[i] < gaps[best]) best = i;
		return Direction.values()[best];
	}

	// What only a person would see or hear: the server records it.

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}
	/**
	 * Does nothing here, while the game's server sends the sound to nearby players.
	 */
	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public void gameEvent(Entity entity, Holder<GameEvent> event, BlockPos pos) {}
	public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) { gameEvent(context.sourceEntity(), event, pos); }

	/**
	 * The game's server also refuses players within spawn protection.
	 */
	public boolean mayInteract(Entity entity, BlockPos pos) { return worldBorder.isWithinBounds(pos); }

	public enum ExplosionInteraction { NONE, TNT }
}
