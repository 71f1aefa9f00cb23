/*
 * Fires a signal flare from a flare gun held in the main hand. Ammunition comes from the offhand
 * first, otherwise from the first matching stack in the inventory. A player with infinite
 * materials can fire with no flares at all, while anyone else without flares gets an overlay
 * message and a short cooldown. Each shot spawns a fast projectile, plays a launch sound, uses one
 * flare, puts the gun on cooldown and costs one point of durability.
 */
package dev.kaboom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Held flare gun: fires a fast signal flare taken from the offhand or the inventory. */
public final class FlareGunItem extends Item {
    public FlareGunItem(Properties properties) {
        super(properties);
    }

    public void fire(ServerPlayer player) {
        ItemStack gun = player.getMainHandItem();
        if (!gun.is(this) || !player.isAlive() || player.isSpectator()
                || player.isUsingItem() || player.getCooldowns().isOnCooldown(gun)) return;

        ItemStack flares = ItemStack.EMPTY;
        if (player.getOffhandItem().is(Kaboom.SIGNAL_FLARE)) {
            flares = player.getOffhandItem();
        } else {
            for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
                if (stack.is(Kaboom.SIGNAL_FLARE)) {
                    flares = stack;
                    break;
                }
            }
        }
        // The 12-tick cooldown limits how often the no-flares message can repeat when the player
        // keeps trying.
        if (flares.isEmpty() && !player.hasInfiniteMaterials()) {
            player.sendOverlayMessage(Component.translatable("message.kaboom.no_flares"));
            player.getCooldowns().addCooldown(gun, 12);
            return;
        }

        ServerLevel level = player.level();
        Vec3 look = player.getLookAngle();
        PyrotechnicEntity flare = new PyrotechnicEntity(Kaboom.PYROTECHNIC, level);
        flare.setItem(new ItemStack(Kaboom.SIGNAL_FLARE));
        // The flare spawns 0.4 blocks ahead of the eyes and 0.1 lower, so it starts just in front
        // of the view.
        flare.setPos(player.getEyePosition().add(look.scale(0.4)).add(0, -0.1, 0));
        flare.setThrower(player);
        flare.setFuse(720);
        flare.setDeltaMovement(look.scale(2.6).add(0, 0.12, 0));
        level.addFreshEntity(flare);
        level.playSound(null, player.blockPosition(),
                SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, 0.8F, 0.8F);

        // flares stays EMPTY only in the infinite-materials case, so nothing is consumed then.
        if (!flares.isEmpty()) flares.consume(1, player);
        player.getInventory().setChanged();
        player.getCooldowns().addCooldown(gun, 20);
        gun.hurtAndBreak(1, player, InteractionHand.MAIN_HAND.asEquipmentSlot());
    }
}
