/*
 * Primed TNT whose variant is taken from the block state it carries. prime and spawn create it
 * with a fuse and an optional igniter. Each tick either detonates it through BlastEffects, once
 * the fuse is down to 1 or less, or applies variant-specific pull, smoke, bouncing and sticking
 * around the base tick. The igniter and the sticky flag are saved, and copied when the entity is
 * restored from another. The mini variant gets a half-size hitbox.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public final class KaboomTntEntity extends PrimedTnt {
    /**
     * Kept as a reference rather than the entity itself, so it can be saved and resolved again
     * after loading.
     */
    private EntityReference<LivingEntity> igniter;
    /**
     * Set once a sticky charge touches anything, and saved, so it stays pinned across ticks and
     * reloads.
     */
    private boolean stuck;

    public KaboomTntEntity(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /** Spawns primed TNT at the block position, with the priming sound and game event. */
    public static KaboomTntEntity prime(ServerLevel level, BlockPos pos,
                                        BlockState state, LivingEntity igniter, int fuse) {
        // The charge starts at the bottom center of the block.
        KaboomTntEntity tnt = spawn(level, Vec3.atBottomCenterOf(pos), state, igniter, fuse);
        level.playSound(null, pos, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(igniter, GameEvent.PRIME_FUSE, pos);
        return tnt;
    }

    /** Spawns primed TNT at an exact position with a small random sideways kick. */
    public static KaboomTntEntity spawn(ServerLevel level, Vec3 pos,
                                        BlockState state, LivingEntity igniter, int fuse) {
        KaboomTntEntity tnt = new KaboomTntEntity(Kaboom.TNT, level);
        tnt.setPos(pos);
        // The previous-position fields are set to the spawn point as well, so the first frame does
        // not move from the default position.
        tnt.xo = pos.x;
        tnt.yo = pos.y;
        tnt.zo = pos.z;
        tnt.setBlockState(state);
        tnt.setFuse(fuse);
        tnt.igniter = EntityReference.of(igniter);
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
        // A horizontal push of 0.02 in a random direction, plus 0.2 upward; for example, angle 0
        // gives (0, 0.2, -0.02).
        tnt.setDeltaMovement(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
        level.addFreshEntity(tnt);
        return tnt;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // entityData is still null while the base constructor runs; answer full-size then.
        if (this.entityData != null
                && this.getBlockState().getBlock() instanceof KaboomTntBlock block
                && block.variant() == TntVariant.MINI_TNT) {
            // Half of the full 0.98 hitbox.
            return EntityDimensions.fixed(0.49f, 0.49f);
        }
        return super.getDimensions(pose);
    }

    @Override
    public void setBlockState(BlockState state) {
        super.setBlockState(state);
        // The variant can change with the state, so the hitbox is recomputed straight away.
        this.refreshDimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
        // Re-derive the hitbox whenever synced data changes the expected width.
        super.onSyncedDataUpdated(data);
        // Refreshes only when the size computed now differs from the current box width.
        float width = this.getDimensions(this.getPose()).width();
        if (this.getBbWidth() != width) {
            this.refreshDimensions();
        }
    }

    @Override
    public void restoreFrom(Entity original) {
        super.restoreFrom(original);
        if (original instanceof KaboomTntEntity tnt) {
            // The base copy does not know these two fields, so they are carried over here.
            this.igniter = tnt.igniter;
            this.stuck = tnt.stuck;
        }
    }

    public TntVariant variant() {
        // Nothing about the variant is stored separately; it is derived from the block state every
        // time.
        return TntVariant.from(this.getBlockState());
    }

    @Override
    public LivingEntity getOwner() {
        // The igniter is kept here so it survives save/load.
        return EntityReference.getLivingEntity(this.igniter, this.level());
    }

    @Override
    public void tick() {
        TntVariant variant = this.variant();
        // At fuse 1 or below, the charge detonates only on the server with TNT_EXPLODES on; it is
        // discarded either way and returns before super.tick.
        if (this.getFuse() <= 1) {
            if (this.level() instanceof ServerLevel server
                    && server.getGameRules().get(GameRules.TNT_EXPLODES)) {
                BlastEffects.detonate(server, this, variant);
            }
            this.discard();
            return;
        }
        if (this.level() instanceof ServerLevel server) {
            // Both gravity variants pull every tick; the boolean tells BlastEffects whether this
            // one is the black hole.
            if (variant == TntVariant.GRAVITY_TNT || variant == TntVariant.BLACK_HOLE_TNT) {
                BlastEffects.pull(server, this, variant == TntVariant.BLACK_HOLE_TNT);
            }
            // Powerful charges trail smoke every 10 ticks.
            if (variant.power >= 80.0F && this.getFuse() % 10 == 0) {
                // Sends five smoke particles, starting 1.2 blocks above the charge.
                server.sendParticles(ParticleTypes.SMOKE,
                        this.getX(), this.getY() + 1.2, this.getZ(), 5, 0.15, 0.3, 0.15, 0.02);
            }
        }
        // The velocity is captured before super.tick, because the base tick's movement changes it.
        Vec3 before = this.getDeltaMovement();
        super.tick();
        // Bounce off the ground, keeping and jittering the pre-tick horizontal speed.
        if (variant == TntVariant.BOUNCING_TNT && this.onGround()) {
            // Example: before.x = 0.2 becomes 0.22 plus a jitter in [-0.15, 0.15); the vertical
            // speed is always reset to 0.65.
            this.setDeltaMovement(before.x * 1.1 + (this.random.nextDouble() - 0.5) * 0.3,
                    0.65,
                    before.z * 1.1 + (this.random.nextDouble() - 0.5) * 0.3);
        }
        // Once stuck, stay pinned in place every tick.
        if (variant == TntVariant.STICKY_TNT
                && (this.stuck || this.onGround() || this.horizontalCollision || this.verticalCollision)) {
            // Once stuck is true, the condition holds on every later tick, so gravity stays off
            // and the velocity stays zero.
            this.stuck = true;
            this.setNoGravity(true);
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The igniter and the flag are saved under mod-specific keys next to the base data.
        EntityReference.store(this.igniter, output, "kaboom_igniter");
        output.putBoolean("stuck", this.stuck);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.igniter = EntityReference.read(input, "kaboom_igniter");
        // A missing "stuck" key reads as false.
        this.stuck = input.getBooleanOr("stuck", false);
    }
}
