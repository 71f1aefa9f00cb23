/*
 * Runs the client side of the trigger for the launcher and the flare gun. At the start of each
 * client tick, while the attack key is held with either weapon in the main hand, no screen open
 * and the mouse grabbed, a shared countdown decides when fireOnce sends a FireLauncherPayload to
 * the server. Letting go of the trigger resets the countdown, so the next press fires at once.
 * applyRecoil reads the shot time stamped on the launcher stack and offsets the held model for
 * four ticks after each shot.
 */
package dev.kaboom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Client-side fire cadence for the launcher and the flare gun. */
public final class LauncherControls {
    /**
     * With the tick handler this gives one pull every four ticks while held: a send sets 3, then
     * three ticks count it down to 0, and the fourth tick fires again.
     */
    private static final int LAUNCHER_COOLDOWN = 3;
    /**
     * Countdown shared by the tick handler and fireOnce; a pull can go out only when it is 0.
     */
    private static int nextShot;

    private LauncherControls() {
    }

    /** Whether the launcher is the stack held in the main hand. */
    public static boolean holdingLauncher() {
        var client = Minecraft.getInstance();
        return client.player != null
                && !client.player.isSpectator()
                && client.player.getMainHandItem().getItem() instanceof LauncherItem;
    }

    /**
     * Covers only the launcher, not the flare gun, and checks the use key instead of the attack
     * key.
     */
    public static boolean aiming() {
        var client = Minecraft.getInstance();
        return holdingLauncher()
                && client.gui.screen() == null
                && client.mouseHandler.isMouseGrabbed()
                && client.options.keyUse.isDown();
    }

    /** The launcher or the flare gun, so the trigger rules that govern a sustained
     *  hold apply equally to both tubes. */
    public static boolean holdingWeapon() {
        var client = Minecraft.getInstance();
        return holdingLauncher()
                || client.player != null
                && !client.player.isSpectator()
                && client.player.getMainHandItem().getItem() instanceof FlareGunItem;
    }

    /** Whether the trigger is down and live this frame. */
    public static boolean firing() {
        var client = Minecraft.getInstance();
        // player is dereferenced only after holdingWeapon has confirmed it is non-null, through
        // short-circuit evaluation.
        return holdingWeapon()
                && client.gui.screen() == null
                && client.mouseHandler.isMouseGrabbed()
                && !client.player.isUsingItem()
                && client.options.keyAttack.isDown();
    }

    public static void register() {
        // Releasing or losing the trigger zeroes the countdown, so the cadence only applies to a
        // sustained hold.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (!LauncherControls.firing()) {
                nextShot = 0;
                return;
            }
            if (nextShot > 0) {
                nextShot--;
                return;
            }
            fireOnce();
        });
    }

    /** Sends a single trigger pull unless one is still rate-limited. A flare gun
     *  pull cancels the flare inspection first. */
    public static void fireOnce() {
        var client = Minecraft.getInstance();
        // Repeats the countdown and state checks so that a direct call during a cooldown or with a
        // screen open sends nothing.
        if (nextShot > 0 || !holdingWeapon() || client.gui.screen() != null
                || client.player.isUsingItem()) {
            return;
        }
        var flare = client.player.getMainHandItem().getItem() instanceof FlareGunItem;
        if (flare) {
            FlareInspection.cancel();
        }
        // When the channel is unavailable nothing is sent, but the countdown below is still set.
        if (ClientPlayNetworking.canSend(FireLauncherPayload.TYPE)) {
            ClientPlayNetworking.send(new FireLauncherPayload());
        }
        // The flare gun waits 19 ticks, so a held trigger fires it once every 20 ticks; the
        // launcher fires every 4.
        nextShot = flare ? 19 : LAUNCHER_COOLDOWN;
    }

    public static void applyRecoil(PoseStack pose, ItemStack stack, float partialTick) {
        var client = Minecraft.getInstance();
        if (client.level == null || !(stack.getItem() instanceof LauncherItem)) {
            return;
        }
        // KaboomLastShot is written by LauncherItem.fire; without it the -100 default makes age
        // large, so no recoil is drawn.
        var data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        var fired = data.getLongOr("KaboomLastShot", -100L);
        // Ticks since the shot, with partialTick giving smooth sub-tick values between frames.
        float age = client.level.getGameTime() - fired + partialTick;
        if (age < 0 || age >= 4) {
            return;
        }
        // sin(pi*sqrt(age/4)) is 0 at age 0, peaks at 1 at age 1 (sqrt(0.25) = 0.5) and falls back
        // to 0 at age 4; at age 2 it is about 0.80, giving a fast kick and a slower return.
        float kick = (float) Math.sin(Math.PI * Math.sqrt(age / 4.0F));
        // At the peak the model shifts 0.025 on y and 0.12 on z, then tilts 4 degrees about x.
        pose.translate(0.0F, 0.025F * kick, 0.12F * kick);
        pose.mulPose(Axis.XP.rotationDegrees(4.0F * kick));
    }
}
