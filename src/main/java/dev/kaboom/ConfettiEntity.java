/*
 * Confetti pieces are item entities shaped as thin flat boxes that drift down, pile up, slide off
 * edges and expire. Load and unload events keep a per-server queue that limits loaded pieces to
 * MAX_COUNT by discarding the oldest. Each piece's quarter-turn comes from its entity id, so
 * rotation and box shape follow the id alone. On server ticks, overlapping pieces are lifted,
 * movement on the ground is slowed or pushed by how much support lies beneath, falling pieces
 * flutter, and pieces are discarded after their lifetime or after staying unsettled too long.
 */
package dev.kaboom;

import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ConfettiEntity extends ItemEntity {
    public static final int MAX_COUNT = 250;
    public static final float WIDTH = 0.1875F;
    public static final float DEPTH = 0.125F;
    public static final float THICKNESS = 0.0075F;

    /**
     * Keyed by server identity. Each queue holds loaded pieces in load order, oldest first.
     */
    private static final Map<MinecraftServer, ArrayDeque<ConfettiEntity>> ACTIVE = new IdentityHashMap<>();

    /**
     * Lifetime countdown in ticks; it is saved with the entity.
     */
    private int remainingTicks = 1200;
    /**
     * Ticks in a row that the piece has not been resting; reaching 120 discards it.
     */
    private int unsettledTicks;
    private int quarterTurn;

    public ConfettiEntity(EntityType<? extends ConfettiEntity> type, Level level) {
        super(type, level);
        if (!level.isClientSide()) {
            // Server pieces take their turn from the id they are built with; setId works it out
            // again whenever the id changes.
            this.quarterTurn = Math.floorMod(this.getId(), 4);
        }
        this.setBoundingBox(this.makeBoundingBox());
        this.setNeverPickUp();
        this.setInvulnerable(true);
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (!(entity instanceof ConfettiEntity paper)) return;
            ArrayDeque<ConfettiEntity> queue = ACTIVE.computeIfAbsent(level.getServer(), server -> new ArrayDeque<>());
            // Going past MAX_COUNT discards from the front, so the 251st piece removes the
            // earliest one loaded.
            queue.addLast(paper);
            while (queue.size() > MAX_COUNT) queue.removeFirst().discard();
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            if (!(entity instanceof ConfettiEntity paper)) return;
            ArrayDeque<ConfettiEntity> queue = ACTIVE.get(level.getServer());
            if (queue != null) queue.remove(paper);
        });
        // A stopped server's queue is dropped, so the map holds no queue for it.
        ServerLifecycleEvents.SERVER_STOPPED.register(ACTIVE::remove);
    }

    public void setColor(int color) {
        ItemStack stack = new ItemStack(Kaboom.CONFETTI_PIECE);
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(color));
        this.setItem(stack);
    }

    public int remainingTicks() {
        return this.remainingTicks;
    }

    public float paperRotation() {
        // A quarter-turn of 0 to 3 maps to 0, 90, 180 or 270 degrees.
        return this.quarterTurn * 90;
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        this.quarterTurn = Math.floorMod(id, 4);
        // The box is rebuilt because its orientation depends on quarterTurn.
        this.setBoundingBox(this.makeBoundingBox());
    }

    @Override
    protected AABB makeBoundingBox(Vec3 pos) {
        // Odd turns swap the sides, so turn 1 gives a box 0.125 along x and 0.1875 along z.
        double width = (this.quarterTurn & 1) == 0 ? WIDTH : DEPTH;
        double depth = (this.quarterTurn & 1) == 0 ? DEPTH : WIDTH;
        return new AABB(pos.x - width / 2, pos.y, pos.z - depth / 2,
                pos.x + width / 2, pos.y + THICKNESS, pos.z + depth / 2);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.012;
    }

    @Override
    public boolean canBeCollidedWith(Entity other) {
        // Entities can collide with a piece only if they are confetti too.
        return other instanceof ConfettiEntity;
    }

    @Override
    public boolean canCollideWith(Entity other) {
        // When two pieces already overlap, the lower-id one ignores the higher-id one instead of
        // pushing it out; the lift step in tick separates them.
        if (other instanceof ConfettiEntity && other.getId() > this.getId() && this.getBoundingBox().intersects(other.getBoundingBox())) {
            return false;
        }
        return super.canCollideWith(other);
    }

    @Override
    public void tick() {
        Vec3 previousPosition = this.position();
        if (!this.level().isClientSide()) {
            // Lift this piece on top of overlapping lower or older pieces so they stack
            for (int attempt = 0; attempt < MAX_COUNT; attempt++) {
                // Up to MAX_COUNT passes run, because each lift can land the piece inside another
                // piece.
                double top = this.getY();
                for (ConfettiEntity other : this.level().getEntitiesOfClass(ConfettiEntity.class, this.getBoundingBox().deflate(1.0E-5))) {
                    // A piece counts as a base only if it sits clearly lower or has a smaller id;
                    // a higher, newer piece is left for its own tick to move.
                    if (other == this || !(other.getY() < this.getY() - 1.0E-4 || other.getId() < this.getId())) continue;
                    top = Math.max(top, other.getBoundingBox().maxY + 1.0E-5);
                }
                if (top <= this.getY()) break;
                this.setPos(this.getX(), top, this.getZ());
            }
        }

        super.tick();
        // Clients run only the inherited tick; the custom motion below runs only on the server.
        if (this.level().isClientSide() || this.isRemoved()) return;

        if (--this.remainingTicks <= 0) {
            this.discard();
            return;
        }

        if (this.onGround()) {
            VoxelShape support = this.supportingSurface();
            double area = 0;
            double centerX = 0;
            double centerZ = 0;
            // Adds up the area of the support rectangles and their area-weighted centre on x and
            // z; their height is not used.
            for (AABB box : support.toAabbs()) {
                double part = box.getXsize() * box.getZsize();
                area += part;
                centerX += (box.minX + box.maxX) * .5 * part;
                centerZ += (box.minZ + box.maxZ) * .5 * part;
            }

            AABB bounds = this.getBoundingBox();
            // Slide off edges when less than half of the piece is supported
            if (area + 1.0E-7 >= bounds.getXsize() * bounds.getZsize() * 0.5) {
                Vec3 movement = this.getDeltaMovement();
                // A supported piece keeps 75% of its horizontal speed each tick and stops once its
                // speed drops below 0.02 per tick (0.0004 squared).
                this.setDeltaMovement(movement.horizontalDistanceSqr() < 0.0004 ? Vec3.ZERO : new Vec3(movement.x * 0.75, 0, movement.z * 0.75));
            } else {
                // Pushes the piece away from the centre of its support, toward the open edge. With
                // no support the push is zero and the piece just falls.
                Vec3 direction = area > 0 ? new Vec3(this.getX() - centerX / area, 0, this.getZ() - centerZ / area).normalize() : Vec3.ZERO;
                this.setOnGround(false);
                this.setDeltaMovement(this.getDeltaMovement().scale(0.5).add(direction.scale(0.025)).add(0, -0.012, 0));
                this.needsSync = true;
            }
        } else {
            // The phase depends on the id, so pieces sway out of step; falling speed is capped at
            // 0.075 per tick.
            double flutter = this.tickCount * 0.3 + this.getId();
            Vec3 movement = this.getDeltaMovement();
            this.setDeltaMovement(
                    movement.x * 0.96 + Math.sin(flutter) * 0.003,
                    Math.max(movement.y, -0.075),
                    movement.z * 0.96 + Math.cos(flutter) * 0.003
            );
        }

        // A piece counts as settled only if it is on the ground, has no velocity and did not move
        // this tick. Any piece that fails this for 120 ticks in a row is discarded.
        if (this.onGround() && this.getDeltaMovement().lengthSqr() < 1.0E-8 && this.position().distanceToSqr(previousPosition) < 1.0E-8) {
            this.unsettledTicks = 0;
        } else if (++this.unsettledTicks >= 120) {
            this.discard();
        }
    }

    private VoxelShape supportingSurface() {
        AABB bounds = this.getBoundingBox();
        // A thin slab under the bottom face, from 0.001 below it to 1e-5 above it.
        AABB probe = new AABB(bounds.minX, bounds.minY - 0.001, bounds.minZ, bounds.maxX, bounds.minY + 1.0E-5, bounds.maxZ);
        VoxelShape support = Shapes.empty();
        for (VoxelShape shape : this.level().getBlockCollisions(this, probe)) {
            for (AABB box : shape.toAabbs()) {
                support = this.addSupport(support, box, bounds);
            }
        }
        for (ConfettiEntity other : this.level().getEntitiesOfClass(ConfettiEntity.class, probe)) {
            if (other != this) support = this.addSupport(support, other.getBoundingBox(), bounds);
        }
        return support;
    }

    private VoxelShape addSupport(VoxelShape support, AABB surface, AABB bounds) {
        // Only surfaces whose top lies inside that slab count, so blocks beside the piece add
        // nothing.
        if (surface.maxY < bounds.minY - 0.001 || surface.maxY > bounds.minY + 1.0E-5) {
            return support;
        }
        // Each surface is cut to the piece's own footprint, so the support area can never be
        // larger than the piece.
        double x1 = Math.max(surface.minX, bounds.minX);
        double x2 = Math.min(surface.maxX, bounds.maxX);
        double z1 = Math.max(surface.minZ, bounds.minZ);
        double z2 = Math.min(surface.maxZ, bounds.maxZ);
        if (x1 >= x2 || z1 >= z2) {
            return support;
        }
        // The union merges overlapping rectangles so shared area is counted once.
        return Shapes.or(support, Shapes.box(x1, 0, z1, x2, 1, z2));
    }

    @Override
    public void playerTouch(Player player) {
    }

    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        // Explosions always affect pieces, even though they are invulnerable.
        return false;
    }

    @Override
    public void onExplosionHit(Entity source) {
        Vec3 movement = this.getDeltaMovement();
        // Pieces at rest ignore the hit; a moving piece gets at least 0.12 upward speed.
        if (movement.lengthSqr() < 1.0E-6) return;
        this.setDeltaMovement(movement.x, Math.max(0.12, movement.y + 0.2), movement.z);
        this.setOnGround(false);
        this.needsSync = true;
        this.hurtMarked = true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("RemainingTicks", this.remainingTicks);
        output.putInt("UnsettledTicks", this.unsettledTicks);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.remainingTicks = input.getIntOr("RemainingTicks", 1200);
        this.unsettledTicks = input.getIntOr("UnsettledTicks", 0);
        // Set again after loading so restored pieces keep these flags.
        this.setNeverPickUp();
        this.setInvulnerable(true);
    }
}
