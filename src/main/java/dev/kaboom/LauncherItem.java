/*
 * Performs a launcher shot on the server for a given player. A flag picks the mode: potatoes fired
 * as PotatoEntity, or firework rockets fired as FireworkRocketEntity. fire checks the player's
 * state and cooldown, finds ammo in the off hand or the inventory, and spawns the projectile from
 * just below the eye. It then shows muzzle particles and sets a 4-tick cooldown. It also stamps
 * the game time into the launcher's custom data for client recoil, uses up one ammo item and takes
 * one point of durability.
 */
package dev.kaboom;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwingAnimationType;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LauncherItem extends Item implements FabricItem {
    private final boolean potatoes;

    public LauncherItem(Properties properties, boolean potatoes) {
        // The item gets a swing animation component of type NONE, so firing does not swing the
        // arm.
        super(properties.component(DataComponents.SWING_ANIMATION, new SwingAnimation(SwingAnimationType.NONE, 6)));
        this.potatoes = potatoes;
    }

    /**
     * Returning false stops the held-item re-equip animation from replaying when the stack's
     * components change, which happens on every shot when KaboomLastShot is updated.
     */
    @Override
    public boolean allowComponentsUpdateAnimation(Player player, InteractionHand hand, ItemStack oldStack, ItemStack newStack) {
        return false;
    }

    /**
     * Searches the off hand first, then the non-equipment inventory in order. It returns the live
     * stack, so consuming from it drains the player's real ammo; it returns EMPTY when there is
     * none.
     */
    private ItemStack ammunition(Player player) {
        var ammo = potatoes ? Items.POTATO : Items.FIREWORK_ROCKET;
        if (player.getOffhandItem().is(ammo)) return player.getOffhandItem();
        for (var stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.is(ammo)) return stack;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Right-clicking only reports success in the main hand; firing happens through fire, not
        // here.
        return hand == InteractionHand.MAIN_HAND ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    public void fire(ServerPlayer player) {
        var launcher = player.getMainHandItem();
        // The server repeats its own checks, so a shot request is ignored while the player is
        // dead, spectating, using an item or on cooldown.
        if (!launcher.is(this) || !player.isAlive() || player.isSpectator()
                || player.isUsingItem() || player.getCooldowns().isOnCooldown(launcher)) return;

        var ammo = ammunition(player);
        // Players with infinite materials fire without ammo. Others get a message plus a 12-tick
        // cooldown, so a held trigger does not repeat the message on every request.
        if (ammo.isEmpty() && !player.hasInfiniteMaterials()) {
            player.sendOverlayMessage(Component.translatable(potatoes ? "message.kaboom.no_potatoes" : "message.kaboom.no_rockets"));
            player.getCooldowns().addCooldown(launcher, 12);
            return;
        }

        var level = player.level();
        var look = player.getLookAngle();
        var origin = player.getEyePosition().add(0, -0.1, 0);
        if (potatoes) {
            var potato = new PotatoEntity(Kaboom.POTATO, level);
            potato.setOwner(player);
            potato.setPos(origin);
            potato.shoot(look.x, look.y, look.z, 2.1F, 1.5F);
            level.addFreshEntity(potato);
            level.playSound(null, player.blockPosition(), SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.8F, 0.6F);
        } else {
            // A one-count copy keeps the rocket's own components and is independent of the stack
            // consumed below; infinite-material players with no ammo get a plain rocket.
            var projectile = ammo.isEmpty() ? new ItemStack(Items.FIREWORK_ROCKET) : ammo.copyWithCount(1);
            var fireworks = projectile.getOrDefault(DataComponents.FIREWORKS, new Fireworks(1, List.of()));
            // A rocket with no explosions, or with no fireworks component (the flight duration
            // defaults to 1), gets a small-ball burst with trail and twinkle, so every shot
            // bursts.
            if (fireworks.explosions().isEmpty()) {
                projectile.set(DataComponents.FIREWORKS, new Fireworks(fireworks.flightDuration(), List.of(new FireworkExplosion(
                        FireworkExplosion.Shape.SMALL_BALL,
                        IntList.of(0x35DBEF, 0xFFD83D),
                        IntList.of(0xF9F1E6), true, true))));
            }
            // The final true marks the rocket as shot at an angle, so it follows the velocity from
            // shoot rather than rising straight up.
            var rocket = new FireworkRocketEntity(level, projectile, player, origin.x, origin.y, origin.z, true);
            rocket.shoot(look.x, look.y, look.z, 1.65F, 1.3F);
            level.addFreshEntity(rocket);
        }
        // Muzzle flash just ahead of and to the right of the eye.
        var muzzle = origin.add(look.scale(1.6))
                .add(look.cross(new Vec3(0, 1, 0)).normalize().scale(0.32))
                .add(0, -0.15, 0);
        level.sendParticles(potatoes ? ParticleTypes.CRIT : ParticleTypes.ELECTRIC_SPARK,
                muzzle.x, muzzle.y, muzzle.z, 3, 0.04, 0.04, 0.04, 0.025);

        // The 4-tick server cooldown sits alongside the client's own 4-tick cadence.
        player.getCooldowns().addCooldown(launcher, 4);
        // Game time stamped here is what LauncherControls.applyRecoil reads to time the recoil.
        CustomData.update(DataComponents.CUSTOM_DATA, launcher,
                tag -> tag.putLong("KaboomLastShot", level.getGameTime()));
        // Ammo is used up only after the projectile has been built from its copy; with infinite
        // materials and no ammo there is nothing to consume.
        if (!ammo.isEmpty()) ammo.consume(1, player);
        launcher.hurtAndBreak(1, player, InteractionHand.MAIN_HAND.asEquipmentSlot());
        player.getInventory().setChanged();
    }
}
