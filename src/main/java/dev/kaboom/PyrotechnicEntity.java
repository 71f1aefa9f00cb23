/*
 * A dropped item entity that cannot be picked up or hurt. It counts down remainingTicks and acts
 * according to the item it carries. Grenades burst, and smoke grenades then linger 200 ticks as a
 * cloud. Dynamite explodes if the TNT game rule allows. Firecrackers flash and bang. Party rockets
 * spiral upward, then burst into confetti, and fountains spray sparks. Signal flares fly until
 * they strike something, then hang still, lighting an invisible SignalLightBlock and setting
 * nearby living things on fire. Counters drop only on the server, and remainingTicks and smoking
 * are saved with the entity, so a reloaded fuse resumes where it stopped.
 */
package dev.kaboom;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class PyrotechnicEntity extends ItemEntity {

    /**
     * Countdown in ticks, 60 (3 seconds) by default. For signal flares a value above 600 means
     * still in flight, and 1 to 600 means lit and fixed in place.
     */
    private int remainingTicks = 60;
    /**
     * Set when a smoke grenade bursts; after that the entity is held still and the counter times
     * the smoke cloud.
     */
    private boolean smoking;

    public PyrotechnicEntity(final EntityType<? extends PyrotechnicEntity> type, final Level level) {
        super(type, level);
        // Also applied again in readAdditionalSaveData, so a loaded entity keeps both.
        this.setNeverPickUp();
        this.setInvulnerable(true);
    }

    /**
     * A flare given more than 600 starts in flight mode and flies for the amount above 600.
     */
    public void setFuse(final int ticks) { this.remainingTicks = ticks; }
    public int remainingTicks() { return this.remainingTicks; }
    public boolean isSmoking() { return this.smoking; }
    /**
     * Lit means a flare item whose counter is in 1..600; SignalLightBlock polls this to decide
     * whether to stay.
     */
    public boolean isLitFlare() {
        return this.getItem().is(Kaboom.SIGNAL_FLARE) && this.remainingTicks <= 600 && this.remainingTicks > 0;
    }

    @Override
    protected double getDefaultGravity() {
        // A gravity of 0.005 makes flares fly almost straight.
        return this.getItem().is(Kaboom.SIGNAL_FLARE) ? 0.005D : super.getDefaultGravity();
    }

    @Override public void tick() {
        if (this.smoking) this.setDeltaMovement(Vec3.ZERO);
        final boolean party = this.getItem().is(Kaboom.PARTY_ROCKET);
        final boolean fountain = this.getItem().is(Kaboom.FOUNTAIN_FIREWORK);
        final boolean signalFlare = this.getItem().is(Kaboom.SIGNAL_FLARE);
        // An in-flight flare scans its own path along this tick's motion. Only living, pickable
        // entities other than the thrower count, so a hit on one of them or on a block stops it.
        if (signalFlare && this.remainingTicks > 600 && this.level() instanceof ServerLevel level) {
            final HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, entity -> entity instanceof LivingEntity
                    && entity.isPickable() && entity != this.getOwner());
            if (hit.getType() != HitResult.Type.MISS) {
                Vec3 position = hit.getLocation();
                if (hit instanceof BlockHitResult block) {
                    final Direction side = block.getDirection();
                    // The flare is pushed off the struck face by just over half its width, or by
                    // its full height plus 0.01 on a block's underside, so its box ends outside
                    // the block; e.g. a width of 0.25 on an east face moves it 0.135 along +X.
                    final double clearance = side == Direction.DOWN ? this.getBbHeight() + 0.01D : this.getBbWidth() * 0.5D + 0.01D;
                    position = position.add(side.getStepX() * clearance, side.getStepY() * clearance, side.getStepZ() * clearance);
                }
                this.setPos(position);
                // Setting 600 switches the flare to the lit phase, which lasts 600 ticks (30
                // seconds).
                this.remainingTicks = 600;
                level.sendParticles(ParticleTypes.FLAME, true, true, position.x, position.y, position.z,
                        24, 0.15D, 0.15D, 0.15D, 0.04D);
                level.playSound(null, this.blockPosition(), SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 0.6F, 1.2F);
                if (hit instanceof EntityHitResult entity && entity.getEntity() instanceof LivingEntity living) {
                    this.igniteTarget(living);
                }
            }
        }
        // A flare also locks once it is on the ground or collides. The counter is clamped to at
        // most 600, so a flare that lands, or whose flight count runs down to 600, is lit where it
        // stops.
        if (signalFlare && (this.remainingTicks <= 600 || this.onGround() || this.horizontalCollision || this.verticalCollision)) {
            this.remainingTicks = Math.min(this.remainingTicks, 600);
            this.setNoGravity(true);
            this.setDeltaMovement(Vec3.ZERO);
        }
        // Party rockets ignore gravity and rise 0.35 per tick, swaying by 0.045 while the angle
        // advances 0.35 radians a tick, about 18 ticks per circle.
        if (party) { this.setNoGravity(true); this.setDeltaMovement(Math.cos(this.tickCount * 0.35D) * 0.045D, 0.35D, Math.sin(this.tickCount * 0.35D) * 0.045D); }
        super.tick();
        // Zeroed again after the base update, so a lit flare carries no motion into the next tick.
        if (signalFlare && this.remainingTicks <= 600) this.setDeltaMovement(Vec3.ZERO);
        // The countdown, effects and block changes below run on the server only.
        if (!(this.level() instanceof ServerLevel level)) return;
        if (this.getItem().getItem() instanceof GrenadeItem grenade) {
            // During the smoking phase the 200-tick cloud counts down, giving off smoke each tick,
            // and then the entity is removed.
            if (this.smoking) {
                if (--this.remainingTicks <= 0) {
                    this.discard();
                } else {
                    GrenadeEffects.smoke(level, this);
                }
                return;
            }
            // The fuse has run out. Smoke grenades survive the burst and switch straight to the
            // smoking phase; all other grenades are removed.
            if (--this.remainingTicks <= 0) {
                GrenadeEffects.burst(level, this, grenade.kind());
                if (grenade.kind() == GrenadeItem.Kind.SMOKE) {
                    this.smoking = true;
                    this.remainingTicks = 200;
                    this.setNoGravity(true);
                    this.setDeltaMovement(Vec3.ZERO);
                    GrenadeEffects.smoke(level, this);
                } else {
                    this.discard();
                }
            } else if (this.tickCount % 3 == 0) {
                level.sendParticles(new DustParticleOptions(grenade.color(this.getItem()), 0.6F),
                        this.getX(), this.getY() + 0.15D, this.getZ(), 2, 0.025D, 0.025D, 0.025D, 0.0D);
            }
            return;
        }
        // The shared countdown for items that are not grenades. A lit flare reaching 0 is
        // discarded here, which ends its light.
        if (--this.remainingTicks <= 0) {
            if (this.getItem().is(Kaboom.DYNAMITE)) {
                // With TNT_EXPLODES off, the dynamite is still removed below, but without a blast.
                if (level.getGameRules().get(GameRules.TNT_EXPLODES)) {
                    BlastEffects.explode(level, this, this.position(), 3.0F, false);
                }
            } else if (this.getItem().is(Kaboom.FIRECRACKER)) {
                // The firecracker is purely for show: a flash, smoke, sparks and a loud bang, with
                // no damage.
                level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, -1),
                        this.getX(), this.getY() + 0.15D, this.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                level.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY() + 0.15D, this.getZ(),
                        20, 0.25D, 0.15D, 0.25D, 0.04D);
                level.sendParticles(ParticleTypes.FIREWORK, this.getX(), this.getY() + 0.15D, this.getZ(),
                        32, 0.15D, 0.15D, 0.15D, 0.18D);
                level.playSound(null, this.blockPosition(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.PLAYERS, 2.0F, 1.4F);
            } else if (party) {
                PartyEffects.starburst(level, this.position());
                PartyEffects.confetti(level, this.position(), new Vec3(0.0D, 0.2D, 0.0D), 64);
            }
            this.discard();
        } else if (signalFlare) {
            // Every 10 ticks a lit flare checks a box 0.2 larger than its own and sets each living
            // thing in it on fire, following igniteTarget's rules.
            if (this.isLitFlare() && this.tickCount % 10 == 0) {
                for (final LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.2D))) {
                    this.igniteTarget(target);
                }
            }
            // The light goes only into air. The tick scheduled 20 ticks later lets
            // SignalLightBlock check whether a lit flare is still nearby.
            if (this.isLitFlare() && level.getBlockState(this.blockPosition()).isAir()
                    && !level.getBlockState(this.blockPosition()).is(Kaboom.SIGNAL_LIGHT)) {
                level.setBlock(this.blockPosition(), Kaboom.SIGNAL_LIGHT.defaultBlockState(), Block.UPDATE_ALL);
                level.scheduleTick(this.blockPosition(), Kaboom.SIGNAL_LIGHT, 20);
            }
            // Flame, glow, orange dust and rising smoke appear every other tick, whether the flare
            // is flying or lit.
            if (this.tickCount % 2 == 0) {
                level.sendParticles(ParticleTypes.FLAME, true, true, this.getX(), this.getY() + 0.1D, this.getZ(),
                        5, 0.055D, 0.055D, 0.055D, 0.005D);
                level.sendParticles(ParticleTypes.END_ROD, true, true, this.getX(), this.getY() + 0.15D, this.getZ(),
                        3, 0.08D, 0.08D, 0.08D, 0.015D);
                level.sendParticles(new DustParticleOptions(0xFFB64F, 1.3F), true, true, this.getX(), this.getY() + 0.15D, this.getZ(),
                        2, 0.1D, 0.1D, 0.1D, 0.0D);
                level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, true, true, this.getX(), this.getY() + 0.2D, this.getZ(),
                        1, 0.03D, 0.03D, 0.03D, 0.01D);
            }
        } else if (fountain) {
            // A fountain is held in place once it is on the ground, sparks every other tick, and
            // twinkles every 18 ticks.
            if (this.onGround()) this.setDeltaMovement(Vec3.ZERO);
            if (this.tickCount % 2 == 0) PartyEffects.sparks(level, this.position().add(0.0D, 0.3D, 0.0D), this.tickCount, true);
            if (this.tickCount % 18 == 0) level.playSound(null, this.blockPosition(), SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.PLAYERS, 0.35F, 1.6F);
        } else {
            // All other items, including dynamite, firecrackers and a rising party rocket, get a
            // burning-fuse look. A party rocket shows firework sparks at its centre rather than a
            // flame raised by 0.22.
            if (this.tickCount % 2 == 0) {
                level.sendParticles(party ? ParticleTypes.FIREWORK : ParticleTypes.SMALL_FLAME,
                        this.getX(), this.getY() + (party ? 0.0D : 0.22D), this.getZ(),
                        2, 0.035D, 0.035D, 0.035D, 0.015D);
            }
            if (this.tickCount % 4 == 0) {
                level.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY() + 0.25D, this.getZ(),
                        1, 0.03D, 0.03D, 0.03D, 0.01D);
            }
        }
    }

    /**
     * Used both by the impact path and by the lit-flare sweep. It spares the thrower, fire-immune
     * entities, and players who are in creative or spectator, protected by PVP being off, or not
     * harmable by the owning player; everything else burns for 4 seconds.
     */
    private void igniteTarget(final LivingEntity target) {
        if (target == this.getOwner() || target.fireImmune()) return;
        if (target instanceof Player player && (player.isCreative() || player.isSpectator()
                || this.level() instanceof ServerLevel level && !level.getGameRules().get(GameRules.PVP)
                || this.getOwner() instanceof Player owner && !owner.canHarmPlayer(player))) {
            return;
        }
        target.igniteForSeconds(4.0F);
    }

    /**
     * Left empty, so touching players neither pick the item up nor trigger the base behaviour.
     */
    @Override public void playerTouch(final Player player) { }

    @Override protected void addAdditionalSaveData(final ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("RemainingTicks", this.remainingTicks);
        output.putBoolean("Smoking", this.smoking);
    }

    @Override protected void readAdditionalSaveData(final ValueInput input) {
        super.readAdditionalSaveData(input);
        // Missing keys fall back to the field defaults: 60 ticks and not smoking.
        this.remainingTicks = input.getIntOr("RemainingTicks", 60);
        this.smoking = input.getBooleanOr("Smoking", false);
        // Only a smoke cloud needs gravity turned off again here; a flare locks itself again
        // through the checks in tick.
        if (this.smoking) this.setNoGravity(true);
        this.setNeverPickUp();
        this.setInvulnerable(true);
    }
}
