/*
 * A thrown potato that lives at most 160 ticks. It hurts and pushes living things it hits. If a
 * player threw it and may build there, it plants a potato crop on empty farmland. Every impact
 * ends in a burst of particles. On the server each impact goes through onHit: its super call in
 * the base projectile routes to onHitEntity or onHitBlock first, and only then are the particles
 * sent and the entity discarded.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class PotatoEntity extends ThrowableItemProjectile {

    public PotatoEntity(EntityType<? extends PotatoEntity> type, Level level) { super(type, level); }

    @Override
    protected Item getDefaultItem() { return Items.POTATO; }

    @Override
    public void tick() {
        super.tick();
        // The lifetime cap runs on the server only: after 160 ticks, 8 seconds at 20 ticks per
        // second, a potato that has not landed is removed.
        if (!this.level().isClientSide() && this.tickCount > 160) {
            this.discard();
        }
    }

    @Override
    protected void onHitEntity(final EntityHitResult hit) {
        if (this.level() instanceof ServerLevel level && hit.getEntity() instanceof LivingEntity target) {
            // Players are spared when they are in creative or spectator mode, when the PVP game
            // rule is off, or when the thrower is a player who may not harm them; && binds tighter
            // than ||, so the owner test counts as one alternative.
            if (target instanceof Player player && (player.isCreative() || player.isSpectator()
                    || !level.getGameRules().get(GameRules.PVP)
                    || this.getOwner() instanceof Player owner && !owner.canHarmPlayer(player))) return;
            // Knockback follows only a hit that landed. The push is the potato's horizontal
            // heading scaled to length 0.35, plus 0.15 upward; e.g. motion (0.6, -0.2, 0.8) gives
            // (0.21, 0.15, 0.28) added to the target's velocity.
            if (target.hurtServer(level, this.damageSources().thrown(this, this.getOwner()), 2.0F)) {
                final Vec3 push = this.getDeltaMovement().multiply(1, 0, 1).normalize().scale(0.35D);
                target.setDeltaMovement(target.getDeltaMovement().add(push).add(0, 0.15D, 0));
                // Flags the changed velocity so the target's client is told about it.
                target.hurtMarked = true;
            }
        }
    }

    @Override
    protected void onHitBlock(final BlockHitResult hit) {
        super.onHitBlock(hit);
        if (this.level() instanceof ServerLevel level && this.getOwner() instanceof Player player) {
            final BlockPos farmlandPos = hit.getBlockPos();
            final BlockPos cropPos = farmlandPos.above();
            // Needs farmland at the struck block and an empty block above it, so a hit on the side
            // of farmland still plants on top.
            if (!level.getBlockState(farmlandPos).is(Blocks.FARMLAND) || !level.isEmptyBlock(cropPos)) return;
            // The thrower must be allowed to build and to interact at both positions, and the crop
            // spot must lie inside the world border.
            if (!player.mayBuild() || !level.mayInteract(player, farmlandPos)
                    || !level.mayInteract(player, cropPos) || !level.getWorldBorder().isWithinBounds(cropPos)) return;
            final BlockState crop = Blocks.POTATOES.defaultBlockState();
            // If the crop cannot survive there, or setBlockAndUpdate reports no change, no sound
            // or game event follows.
            if (!crop.canSurvive(level, cropPos) || !level.setBlockAndUpdate(cropPos, crop)) return;
            level.playSound(null, cropPos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 1.0F);
            // The game event names the throwing player as the one who placed the crop.
            level.gameEvent(GameEvent.BLOCK_PLACE, cropPos, GameEvent.Context.of(player, crop));
        }
    }

    @Override
    protected void onHit(final HitResult hit) {
        super.onHit(hit);
        if (this.level() instanceof ServerLevel level) {
            final Vec3 pos = hit.getLocation();
            level.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, Items.POTATO),
                    pos.x, pos.y, pos.z, 12, 0.08D, 0.08D, 0.08D, 0.08D);
            level.sendParticles(ParticleTypes.POOF, pos.x, pos.y, pos.z, 5, 0.07D, 0.07D, 0.07D, 0.02D);
            // Discarding on every server-side impact means a potato never bounces or hits twice.
            this.discard();
        }
    }
}
