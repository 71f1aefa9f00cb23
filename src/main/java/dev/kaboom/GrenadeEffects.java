/*
 * Produces the server-side results of grenade detonations and of lingering smoke. burst handles
 * the one-time effect for each kind: NORMAL goes to BlastEffects.explode and CONFETTI to
 * PartyEffects. The remaining kinds play a sound, draw a coloured ring and a particle cloud, then
 * act on nearby living entities that pass canAffect and an unobstructed line check. smoke emits
 * particles and applies blindness on a rhythm set by the entity's tickCount. Block changes from
 * fire and ice grenades, like the NORMAL explosion, happen only while the TNT_EXPLODES rule is on.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class GrenadeEffects {
    private GrenadeEffects() {
    }

    public static void burst(ServerLevel level, PyrotechnicEntity grenade, GrenadeItem.Kind kind) {
        // Raising the centre by 0.2 makes particles and line-of-sight rays start slightly above
        // the entity's position.
        Vec3 center = grenade.position().add(0, 0.2, 0);
        if (kind == GrenadeItem.Kind.NORMAL) {
            if (level.getGameRules().get(GameRules.TNT_EXPLODES)) {
                BlastEffects.explode(level, grenade, center, 2.7F, false);
            }
            return;
        }
        if (kind == GrenadeItem.Kind.CONFETTI) {
            PartyEffects.confetti(level, center, new Vec3(0, 0.7, 0), 80);
            PartyEffects.starburst(level, center);
            return;
        }

        // SMOKE is the only kind that reaches default here. It gets the extinguish sound and
        // campfire or dyed smoke particles.
        SoundEvent sound = switch (kind) {
            case FIRE -> SoundEvents.FIRECHARGE_USE;
            case ICE -> SoundEvents.GLASS_BREAK;
            case SLIME -> SoundEvents.SLIME_JUMP;
            case REPULSION -> SoundEvents.WIND_CHARGE_BURST.value();
            default -> SoundEvents.FIRE_EXTINGUISH;
        };
        level.playSound(null, grenade.blockPosition(), sound, SoundSource.PLAYERS, 1.4F, 0.8F);
        // The grenade's item is cast to GrenadeItem, so the entity must carry a GrenadeItem stack
        // here.
        ring(level, center, ((GrenadeItem) grenade.getItem().getItem()).color(grenade.getItem()));

        ParticleOptions particle = switch (kind) {
            case FIRE -> ParticleTypes.FLAME;
            case ICE -> ParticleTypes.SNOWFLAKE;
            case SLIME -> ParticleTypes.ITEM_SLIME;
            case REPULSION -> ParticleTypes.CLOUD;
            default -> smokeParticle(grenade, false);
        };
        level.sendParticles(particle, true, false, center.x, center.y, center.z,
                90, 0.5, 0.35, 0.5, 0.18);

        for (LivingEntity target : level.getEntitiesOfClass(
                LivingEntity.class, grenade.getBoundingBox().inflate(4.0))) {
            // The box is inflated by 4, then the squared-distance limit of 16 trims it to a sphere
            // of 4 blocks around center.
            if (target.distanceToSqr(center) > 16 || !canAffect(level, grenade, target)
                    || !visible(level, grenade, center, target)) continue;
            switch (kind) {
                case SLIME, REPULSION -> {
                    // The push is horizontal only; the vertical lift is added separately below.
                    Vec3 away = target.position().subtract(center).multiply(1, 0, 1).normalize();
                    // Repulsion weakens with distance: at 2 blocks the strength is 2.0 × (1 −
                    // 4/25) = 1.68, and at 4 blocks it is 2.0 × (1 − 16/25) = 0.72. Slime uses a
                    // flat 0.35 with a larger 1.05 upward kick.
                    double strength = kind == GrenadeItem.Kind.SLIME
                            ? 0.35 : 2.0 * Math.max(0.25, 1.0 - target.distanceToSqr(center) / 25.0);
                    target.setDeltaMovement(target.getDeltaMovement().add(away.scale(strength))
                            .add(0, kind == GrenadeItem.Kind.SLIME ? 1.05 : 0.55, 0));
                    // Clearing fallDistance and adding 100 ticks of slow falling keeps the launch
                    // from causing fall damage. Setting hurtMarked makes the server send the new
                    // velocity to the client.
                    target.fallDistance = 0;
                    target.hurtMarked = true;
                    target.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0));
                }
                case ICE -> {
                    target.clearFire();
                    // Slowness amplifier 2 gives level III for 100 ticks. Frozen ticks are raised
                    // to at least the full-freeze threshold, and a larger value is kept.
                    target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 2));
                    if (target.canFreeze()) target.setTicksFrozen(Math.max(
                            target.getTicksFrozen(), target.getTicksRequiredToFreeze()));
                }
                case FIRE -> {
                    if (!target.fireImmune()) target.igniteForSeconds(6.0F);
                }
                default -> {
                }
            }
        }
        if (level.getGameRules().get(GameRules.TNT_EXPLODES)) {
            if (kind == GrenadeItem.Kind.FIRE) placeFire(level, grenade.blockPosition());
            if (kind == GrenadeItem.Kind.ICE) freezeWater(level, grenade.blockPosition());
        }
    }

    public static void smoke(ServerLevel level, PyrotechnicEntity grenade) {
        Vec3 center = grenade.position().add(0, 1.0, 0);
        // Particles go out on even ticks, and the blindness check runs every fifth tick. Blindness
        // lasts 40 ticks, so it stays on while a target remains inside and wears off about two
        // seconds after the target leaves.
        if (grenade.tickCount % 2 == 0) {
            level.sendParticles(smokeParticle(grenade, true), true, true, center.x,
                    center.y - 0.45, center.z, 32, 1.35, 0.30, 1.35, 0.002);
            level.sendParticles(smokeParticle(grenade, false), true, true, center.x,
                    center.y, center.z, 28, 1.20, 0.65, 1.20, 0.001);
        }
        if (grenade.tickCount % 5 == 0) {
            for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class,
                    grenade.getBoundingBox().inflate(3.25, 2.5, 3.25))) {
                // 10.56 is about 3.25 squared, so the eyes must be within roughly 3.25 blocks of
                // the cloud centre, matching the horizontal inflation of the box.
                if (target.getEyePosition().distanceToSqr(center) < 10.56
                        && canAffect(level, grenade, target)
                        && visible(level, grenade, center, target)) {
                    target.addEffect(new MobEffectInstance(
                            MobEffects.BLINDNESS, 40, 0, false, false, true));
                }
            }
        }
    }

    /**
     * An undyed grenade uses campfire smoke. A dyed one uses the coloured type, with alpha forced
     * fully opaque by OR-ing 0xFF000000. signal selects the signal variant in both cases.
     */
    private static ParticleOptions smokeParticle(PyrotechnicEntity grenade, boolean signal) {
        DyedItemColor color = grenade.getItem().get(DataComponents.DYED_COLOR);
        if (color == null) {
            return signal ? ParticleTypes.CAMPFIRE_SIGNAL_SMOKE : ParticleTypes.CAMPFIRE_COSY_SMOKE;
        }
        return ColorParticleOption.create(
                signal ? Kaboom.COLORED_SIGNAL_SMOKE : Kaboom.COLORED_SMOKE,
                color.rgb() | 0xFF000000);
    }

    /**
     * A non-player entity passes whenever it is alive and not spectating, and creative players
     * never pass. The owner passes regardless of PvP. Other players pass only when PvP is on and,
     * if the owner is a player, canHarmPlayer allows the hit.
     */
    private static boolean canAffect(ServerLevel level, PyrotechnicEntity grenade, LivingEntity target) {
        if (!target.isAlive() || target.isSpectator()) return false;
        if (target instanceof Player player) {
            if (player.isCreative()) return false;
            if (target != grenade.getOwner() && (!level.getGameRules().get(GameRules.PVP) || grenade.getOwner()
                    instanceof Player owner && !owner.canHarmPlayer(player))) return false;
        }
        return true;
    }

    /**
     * This is true only when a ray from center to the target's eyes hits no block collision shape;
     * fluids do not block it.
     */
    private static boolean visible(ServerLevel level, PyrotechnicEntity grenade, Vec3 center, LivingEntity target) {
        return level.clip(new ClipContext(center, target.getEyePosition(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, grenade)).getType() == HitResult.Type.MISS;
    }

    private static void ring(ServerLevel level, Vec3 center, int color) {
        // 48 steps of π/24 (7.5°) cover a full circle. They are drawn at radii 1, 2 and 3, giving
        // 144 dust particles.
        for (int i = 0; i < 48; i++) {
            double angle = i * Math.PI / 24.0;
            for (int radius = 1; radius <= 3; radius++) {
                level.sendParticles(new DustParticleOptions(color, 1.2F),
                        center.x + Math.cos(angle) * radius, center.y + 0.1,
                        center.z + Math.sin(angle) * radius, 1, 0, 0.03, 0, 0);
            }
        }
    }

    private static void placeFire(ServerLevel level, BlockPos center) {
        for (BlockPos position : BlockPos.betweenClosed(
                center.offset(-2, -1, -2), center.offset(2, 1, 2))) {
            // Only a rough sphere is kept: offset (2,1,1) has distSqr 6 and stays, while (2,0,2)
            // has 8 and is skipped.
            if (position.distSqr(center) > 6) continue;
            if (!level.getBlockState(position).isAir()) continue;
            BlockState fire = Blocks.FIRE.defaultBlockState();
            if (fire.canSurvive(level, position)) level.setBlock(position, fire, Block.UPDATE_ALL);
        }
    }

    private static void freezeWater(ServerLevel level, BlockPos center) {
        for (BlockPos position : BlockPos.betweenClosed(
                center.offset(-3, -2, -3), center.offset(3, 1, 3))) {
            // A limit of 12 keeps offsets such as (3,1,1) at 11 but drops (3,0,2) at 13.
            if (position.distSqr(center) > 12) continue;
            BlockState state = level.getBlockState(position);
            // Fire and soul fire in range are removed, and the loop moves on before the water
            // check.
            if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) {
                level.removeBlock(position, false);
                continue;
            }
            if (!state.is(Blocks.WATER) || !state.getFluidState().isSource()
                    || !level.getBlockState(position.above()).isAir()) continue;
            level.setBlock(position, Blocks.FROSTED_ICE.defaultBlockState(), Block.UPDATE_ALL);
            // The frosted ice is scheduled to tick after 60 to 119 ticks, since nextInt(60)
            // returns 0 to 59.
            level.scheduleTick(position, Blocks.FROSTED_ICE, 60 + level.getRandom().nextInt(60));
        }
    }
}
