/*
 * Implements several party items in one class, with Kind choosing the behaviour. In the air, a
 * sparkler starts a 120-tick hold whose use ticks emit sparks and wear it down. A cannon sprays
 * confetti and takes durability. Dynamite, firecrackers and rockets are thrown through launch.
 * Fountains and rockets can also be set on a clicked block face, again through launch. launch
 * spawns a PyrotechnicEntity carrying one copy of the item with a fuse set by kind, then adds a
 * cooldown and uses up one item.
 */
package dev.kaboom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

public final class PartyItem extends Item {
    public enum Kind { CANNON, DYNAMITE, FIRECRACKER, SPARKLER, FOUNTAIN, ROCKET }

    private final Kind kind;

    public PartyItem(Properties properties, Kind kind) {
        super(properties);
        this.kind = kind;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Other kinds return PASS so right-clicking a block falls through to use.
        if (kind != Kind.FOUNTAIN && kind != Kind.ROCKET) return InteractionResult.PASS;
        var player = context.getPlayer();
        if (player == null) return InteractionResult.FAIL;
        // The item goes in the space in front of the clicked face, which must be replaceable.
        var pos = context.getClickedPos().relative(context.getClickedFace());
        if (!context.getLevel().getBlockState(pos).canBeReplaced()) return InteractionResult.FAIL;
        // The client reports success without spawning anything; only the server creates the
        // entity, after checking build permission at that spot.
        if (context.getLevel() instanceof ServerLevel level) {
            if (!level.mayInteract(player, pos)
                    || !player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) {
                return InteractionResult.FAIL;
            }
            launch(level, player, context.getItemInHand(), Vec3.atBottomCenterOf(pos), Vec3.ZERO);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        if (kind == Kind.SPARKLER) {
            player.startUsingItem(hand);
            return InteractionResult.SUCCESS;
        }
        if (kind == Kind.FOUNTAIN) return InteractionResult.PASS;
        if (level instanceof ServerLevel server) {
            // The TNT_EXPLODES game rule blocks only dynamite; firecrackers and rockets are still
            // thrown.
            if (kind == Kind.DYNAMITE && !server.getGameRules().get(GameRules.TNT_EXPLODES)) {
                return InteractionResult.FAIL;
            }
            var look = player.getLookAngle();
            var center = player.getEyePosition().add(look.scale(0.45)).add(0, -0.15, 0);
            if (kind == Kind.CANNON) {
                // The cannon is not used up: it sprays 56 pieces, loses one durability and waits
                // 20 ticks.
                PartyEffects.confetti(server, center, look, 56);
                stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
                player.getCooldowns().addCooldown(stack, 20);
            } else {
                // Dynamite is thrown at 0.9 times the look vector and other kinds at 0.7, each
                // with an extra 0.15 upward.
                launch(server, player, stack, center, look.scale(kind == Kind.DYNAMITE ? 0.9 : 0.7).add(0, 0.15, 0));
            }
        }
        return InteractionResult.SUCCESS;
    }

    private void launch(ServerLevel level, Player player, ItemStack stack, Vec3 pos, Vec3 velocity) {
        var entity = new PyrotechnicEntity(Kaboom.PYROTECHNIC, level);
        // The entity's copy is taken before consume below, so it keeps the item even when the held
        // stack runs out.
        entity.setItem(stack.copyWithCount(1));
        entity.setPos(pos);
        entity.setThrower(player);
        entity.setDeltaMovement(velocity);
        // Fuse lengths are in ticks; the default branch covers CANNON and SPARKLER, which never
        // reach launch.
        entity.setFuse(switch (kind) {
            case DYNAMITE -> 60;
            case FIRECRACKER -> 35;
            case ROCKET -> 36;
            case FOUNTAIN -> 160;
            default -> 60;
        });
        level.addFreshEntity(entity);
        level.playSound(null, player.blockPosition(),
                kind == Kind.ROCKET ? SoundEvents.FIREWORK_ROCKET_LAUNCH : SoundEvents.TNT_PRIMED,
                SoundSource.PLAYERS, 0.65F, 1.4F);
        player.getCooldowns().addCooldown(stack, 12);
        stack.consume(1, player);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Only the sparkler has a hold, lasting 120 ticks; other kinds report 0.
        return kind == Kind.SPARKLER ? 120 : 0;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {
        if (kind == Kind.SPARKLER && level instanceof ServerLevel server) {
            var look = entity.getLookAngle();
            // The spark point is offset 0.25 along look × up for the main hand and the opposite
            // way for the off hand.
            var side = look.cross(new Vec3(0, 1, 0)).normalize()
                    .scale(entity.getUsedItemHand() == InteractionHand.MAIN_HAND ? 0.25 : -0.25);
            PartyEffects.sparks(server, entity.getEyePosition().add(look.scale(0.75)).add(side).add(0, -0.25, 0),
                    120 - remaining, false);
            // Each use tick costs one durability, so the item wears down while it is held.
            stack.hurtAndBreak(1, entity, entity.getUsedItemHand().asEquipmentSlot());
        }
    }
}
