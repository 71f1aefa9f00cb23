/*
 * Plays a client-side inspection animation for the flare gun. A key mapping starts it, a per-tick
 * handler advances and ends it, and applyPose bends the held-item pose while it runs. All three
 * share static state: the inspected stack (EMPTY means idle), its hand and a tick counter.
 * register must run once before the key or the tick handler can act. applyPose only reads that
 * state, and it changes the pose only for the inspected hand.
 */
package dev.kaboom;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.kaboom.mixin.KeyMappingAccessor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/** Pressing the inspect key (Y by default) plays an inspection pose for a held flare gun. */
public final class FlareInspection {
    /**
     * Length of one inspection in ticks. The curves in applyPose are timed to end at this value.
     */
    private static final int DURATION_TICKS = 72;
    private static KeyMapping inspectKey;
    private static ItemStack inspectedStack = ItemStack.EMPTY;
    private static InteractionHand inspectedHand = InteractionHand.MAIN_HAND;
    private static int ticks;

    private FlareInspection() {
    }

    public static void register() {
        inspectKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.kaboom.inspect", InputConstants.KEY_Y,
                KeyMapping.Category.GAMEPLAY));
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            // This is read before the default is replaced, so a key the player rebound in the
            // options keeps its binding.
            boolean unboundByOptions = inspectKey.isDefault();
            // Use the key labelled "Y" on the current keyboard layout as the default
            for (int key = InputConstants.KEY_A; key <= InputConstants.KEY_Z; key++) {
                InputConstants.Key candidate = InputConstants.Type.KEYSYM.getOrCreate(key);
                // The first letter key whose displayed name on the current layout is Y becomes the
                // candidate.
                if (!candidate.getDisplayName().getString().equalsIgnoreCase("y")) continue;
                ((KeyMappingAccessor) inspectKey).kaboomDefaultKey(candidate);
                if (unboundByOptions) inspectKey.setKey(candidate);
                // Rebuilds the key lookup so that the new binding takes effect.
                KeyMapping.resetMapping();
                break;
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Short-circuiting means ticks only advances while every other check passes. The
            // inspection also ends when the stack in that hand is no longer the same object, even
            // if an equal stack is there.
            if (isInspecting() && (!canInspect(client)
                    || client.player.getItemInHand(inspectedHand) != inspectedStack
                    || ++ticks >= DURATION_TICKS)) {
                inspectedStack = ItemStack.EMPTY;
            }
            // Every queued press is drained each tick. Presses made during an inspection are
            // discarded rather than saved for later.
            while (inspectKey.consumeClick()) {
                if (!canInspect(client) || isInspecting()) continue;
                // The main hand is preferred and the off hand is the fallback, which is then
                // checked for a flare gun.
                InteractionHand hand = client.player.getMainHandItem().is(Kaboom.FLARE_GUN)
                        ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                ItemStack gun = client.player.getItemInHand(hand);
                if (!gun.is(Kaboom.FLARE_GUN)) continue;
                inspectedStack = gun;
                inspectedHand = hand;
                ticks = 0;
            }
        });
    }

    public static boolean isInspecting() {
        return !inspectedStack.isEmpty();
    }

    public static void cancel() {
        inspectedStack = ItemStack.EMPTY;
    }

    /**
     * Every condition must hold: first-person view, no screen or overlay, a grabbed mouse, and a
     * player who is neither attacking, using nor swinging. Any failure also ends a running
     * inspection on the next tick.
     */
    private static boolean canInspect(Minecraft client) {
        return client.player != null && client.player.isAlive()
                && !client.player.isSpectator() && client.gui.screen() == null
                && client.gui.overlay() == null
                && client.mouseHandler.isMouseGrabbed()
                && client.options.getCameraType().isFirstPerson()
                && !client.player.isUsingItem() && !client.player.swinging
                && !client.options.keyAttack.isDown()
                && !client.options.keyUse.isDown();
    }

    public static void applyPose(PoseStack pose, InteractionHand hand,
                                 ItemStack stack, float partialTick) {
        Minecraft client = Minecraft.getInstance();
        if (!isInspecting() || hand != inspectedHand
                || !stack.is(Kaboom.FLARE_GUN) || !canInspect(client)) return;

        // Worked timing: lift ramps from 0 to 1 over ticks 0 to 14 and back to 0 over ticks 58 to
        // 72. Roll reaches 68° by tick 16 and −76° by tick 46, then returns to 0° at tick 72.
        float time = ticks + partialTick;
        float entry = smooth(time / 14.0F);
        float exit = smooth((time - 58.0F) / 14.0F);
        float lift = entry * (1.0F - exit);
        float roll = 68.0F * smooth(time / 16.0F)
                - 144.0F * smooth((time - 28.0F) / 18.0F)
                + 76.0F * smooth((time - 58.0F) / 14.0F);
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND
                ? client.player.getMainArm()
                : client.player.getMainArm().getOpposite();
        // side mirrors the translation and rotation for a left arm.
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;

        pose.translate(-0.36F * side * lift, 0.30F * lift, -0.20F * lift);
        pose.mulPose(Axis.YP.rotationDegrees(roll * side));
        pose.mulPose(Axis.ZP.rotationDegrees(-roll * side * 0.14F));
        pose.mulPose(Axis.XP.rotationDegrees(-12.0F * lift));
    }

    /**
     * Smoothstep on a clamped input. For example, 0.25 gives 0.15625 and 0.5 gives 0.5, while any
     * input outside 0 to 1 yields 0 or 1.
     */
    private static float smooth(float value) {
        value = Math.clamp(value, 0.0F, 1.0F);
        return value * value * (3.0F - 2.0F * value);
    }
}
