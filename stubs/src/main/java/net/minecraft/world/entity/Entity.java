// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/**
 * Moves boxes axis by axis with no step-up, lets fire and lava ignite it without their contact
 * damage, and saves to a plain map; Minecraft's Entity also handles fluids, passengers and
 * portals.
 */
public abstract class Entity implements ItemOwner {
	private static final AtomicInteger COUNTER = new AtomicInteger();
	protected static final Codec<List<Double>> VEC = Codec.DOUBLE.listOf();
	private final EntityType<?> type;
	private final Level level;
	private int id = COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO;
	public double xo, yo, zo;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private AABB bb;
	private EntityDimensions dimensions;
	protected boolean onGround;
	public boolean horizontalCollision, verticalCollision;
	public int tickCount;
	protected final RandomSource random = RandomSource.create();
	public boolean hurtMarked, needsSync;
	public double fallDistance;
	private RemovalReason removalReason;
	private boolean noGravity, invulnerable;
	private int remainingFireTicks, ticksFrozen;
	protected SynchedEntityData entityData;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = getDimensions(Pose.STANDING);
		this.setPos(0, 0, 0);
		this.entityData = new SynchedEntityData(this);
		this.defineSynchedData(this.entityData);
	}

	protected void defineSynchedData(SynchedEntityData data) {}
	public void onSyncedDataUpdated(EntityDataAccessor<?> data) {}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }

	// Position and motion

	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public BlockPos blockPosition() { return BlockPos.containing(position); }
	public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		setBoundingBox(makeBoundingBox(position));
	}
	public void setOldPos() { xo = position.x; yo = position.y; zo = position.z; }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); setOldPos(); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public void push(Vec3 motion) { push(motion.x, motion.y, motion.z); }
	public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setYRot(float yaw) { yRot = yaw; }
	public void setXRot(float pitch) { xRot = pitch; }
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	// Size

	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
	/**
	 * Always standing, so the pose never changes the size; Minecraft entities switch pose when
	 * crouching, swimming or sleeping.
	 */
	public Pose getPose() { return Pose.STANDING; }
	public void refreshDimensions() { dimensions = getDimensions(getPose()); setBoundingBox(makeBoundingBox(position)); }
	public AABB getBoundingBox() { return bb; }
	public void setBoundingBox(AABB box) { bb = box; }
	protected AABB makeBoundingBox() { return makeBoundingBox(position); }
	protected AABB makeBoundingBox(Vec3 pos) { return dimensions.makeBoundingBox(pos); }
	public float getBbWidth() { return dimensions.width(); }
	public float getBbHeight() { return dimensions.height(); }
	public float getEyeHeight() { return dimensions.eyeHeight(); }
	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
	public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
	public double distanceToSqr(Entity other) { return distanceToSqr(other.position); }

	// Gravity and movement

	public boolean onGround() { return onGround; }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	protected double getDefaultGravity() { return 0; }
	public double getGravity() { return noGravity ? 0 : getDefaultGravity(); }
	protected void applyGravity() { if (getGravity() != 0) setDeltaMovement(deltaMovement.add(0, -getGravity(), 0)); }

	/** Moves by the motion, stopped by block shapes and by entities that can be collided with. */
	public void move(MoverType type, Vec3 motion) {
		AABB box = getBoundingBox();
		List<AABB> obstacles = new ArrayList<>();
		AABB reach = box.expandTowards(motion).inflate(1.0E-7);
		for (VoxelShape shape : level.getBlockCollisions(this, reach)) obstacles.addAll(shape.toAabbs());
		for (Entity other : level.getEntities(this, reach)) {
			if (other.canBeCollidedWith(this) && canCollideWith(other)) obstacles.add(other.getBoundingBox());
		}
		// Always resolves Y, then X, then Z; Minecraft resolves the larger horizontal motion first
		// after Y.
		double dy = clip(obstacles, box, motion.y, 1);
		box = box.move(0, dy, 0);
		double dx = clip(obstacles, box, motion.x, 0);
		box = box.move(dx, 0, 0);
		double dz = clip(obstacles, box, motion.z, 2);
		boolean blockedX = Math.abs(dx - motion.x) > 1.0E-7, blockedZ = Math.abs(dz - motion.z) > 1.0E-7;
		horizontalCollision = blockedX || blockedZ;
		verticalCollision = Math.abs(dy - motion.y) > 1.0E-7;
		onGround = verticalCollision && motion.y < 0;
		position = position.add(dx, dy, dz);
		setBoundingBox(makeBoundingBox(position));
		if (blockedX || blockedZ) setDeltaMovement(blockedX ? 0 : deltaMovement.x, deltaMovement.y, blockedZ ? 0 : deltaMovement.z);
		if (verticalCollision) setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
		fallDistance = onGround ? 0 : dy < 0 ? fallDistance - dy : fallDistance;
		applyEffectsFromBlocks();
	}

	/** Fire and lava that the box touches on its way from the old position set it burning (fire-immune ones aside). */
	public void applyEffectsFromBlocks() {
		if (fireImmune()) return;
		// Only ignites: lava and fire deal no contact damage here, unlike Minecraft.
		Vec3 from = new Vec3(xo, yo, zo), path = position.subtract(from);
		int steps = (int) Math.ceil(path.length() / Math.min(getBbWidth(), getBbHeight()));
		for (int i = 0; i <= steps; i++) {
			AABB box = makeBoundingBox(from.add(path.scale(steps == 0 ? 0 : (double) i / steps))).deflate(1.0E-5);
			for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
				var state = level.getBlockState(pos);
				if (state.is(Blocks.LAVA)) { igniteForSeconds(15); return; }
				if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) { igniteForSeconds(8); return; }
			}
		}
	}

	private static double clip(List<AABB> obstacles, AABB box, double move, int axis) {
		for (AABB o : obstacles) {
			double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
			double[] olo = {o.minX, o.minY, o.minZ}, ohi = {o.maxX, o.maxY, o.maxZ};
			boolean overlaps = true;
			for (int other = 0; other < 3; other++) {
				if (other != axis && !(olo[other] < hi[other] - 1.0E-7 && ohi[other] > lo[other] + 1.0E-7)) overlaps = false;
			}
			if (!overlaps) continue;
			if (move > 0 && olo[axis] >= hi[axis] - 1.0E-7) move = Math.min(move, olo[axis] - hi[axis]);
			else if (move < 0 && ohi[axis] <= lo[axis] + 1.0E-7) move = Math.max(move, ohi[axis] - lo[axis]);
		}
		return move;
	}

	public boolean isPickable() { return false; }
	public boolean canBeCollidedWith(Entity other) { return false; }
	public boolean canCollideWith(Entity other) { return other.canBeCollidedWith(this); }
	public boolean isSpectator() { return false; }
	public void playerTouch(Player player) {}

	// Ticking

	public void tick() { baseTick(); }

	public void baseTick() {
		if (remainingFireTicks > 0) {
			if (fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
			else {
				// There is no lava check, so burning still hurts in lava, which Minecraft skips.
				if (remainingFireTicks % 20 == 0 && level instanceof ServerLevel server) hurtServer(server, damageSources().onFire(), 1.0F);
				remainingFireTicks--;
			}
		}
		if (ticksFrozen > 0) ticksFrozen = Math.max(0, ticksFrozen - 2);
	}

	// Damage, fire and freezing

	public DamageSources damageSources() { return level.damageSources(); }
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
	public boolean isInvulnerable() { return invulnerable; }
	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean fireImmune() { return type.fireImmune(); }
	public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
	public void igniteForSeconds(float seconds) { igniteForTicks((int) (seconds * 20)); }
	public void igniteForTicks(int ticks) { if (remainingFireTicks < ticks) remainingFireTicks = ticks; }
	public void clearFire() { remainingFireTicks = 0; }
	public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }
	public boolean canFreeze() { return true; }
	public int getTicksFrozen() { return ticksFrozen; }
	public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
	public int getTicksRequiredToFreeze() { return 140; }
	public boolean ignoreExplosion(Explosion explosion) { return false; }
	public void onExplosionHit(Entity source) {}

	// Removal

	public void discard() { remove(RemovalReason.DISCARDED); }
	public void remove(RemovalReason reason) {
		if (removalReason != null) return;
		removalReason = reason;
		level.removeEntity(this);
	}
	public boolean isRemoved() { return removalReason != null; }
	public boolean isAlive() { return !isRemoved(); }

	// Saving

	public void saveWithoutId(ValueOutput output) {
		// Saved under its own key names, not Minecraft's NBT layout; for example, the UUID is a
		// string instead of an int array.
		output.store("Pos", VEC, List.of(position.x, position.y, position.z));
		output.store("Motion", VEC, List.of(deltaMovement.x, deltaMovement.y, deltaMovement.z));
		output.putFloat("Yaw", yRot);
		output.putFloat("Pitch", xRot);
		output.putString("UUID", uuid.toString());
		output.putInt("Fire", remainingFireTicks);
		output.putBoolean("OnGround", onGround);
		output.putBoolean("NoGravity", noGravity);
		output.putBoolean("Invulnerable", invulnerable);
		output.putInt("TicksFrozen", ticksFrozen);
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		input.read("Pos", VEC).ifPresent(p -> setPos(p.get(0), p.get(1), p.get(2)));
		input.read("Motion", VEC).ifPresent(m -> setDeltaMovement(m.get(0), m.get(1), m.get(2)));
		setOldPos();
		yRot = input.getFloatOr("Yaw", 0);
		xRot = input.getFloatOr("Pitch", 0);
		uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString()));
		remainingFireTicks = input.getIntOr("Fire", 0);
		onGround = input.getBooleanOr("OnGround", false);
		noGravity = input.getBooleanOr("NoGravity", false);
		invulnerable = input.getBooleanOr("Invulnerable", false);
		ticksFrozen = input.getIntOr("TicksFrozen", 0);
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {}
	protected void readAdditionalSaveData(ValueInput input) {}

	public void restoreFrom(Entity original) {
		var map = new HashMap<String, Object>();
		original.saveWithoutId(new ValueOutput(map));
		// The copy keeps its own new UUID; Minecraft's restoreFrom carries the original's UUID
		// over.
		map.remove("UUID");
		load(new ValueInput(map));
	}

	@Override public String toString() { return getClass().getSimpleName() + "#" + id + position; }

	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION }
}
