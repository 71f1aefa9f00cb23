/*
 * Draws the mod's item entities (confetti, pyrotechnics, grenades and flares) as a single item
 * model with custom placement. extractRenderState copies what each frame needs from the entity
 * into State, and submit reads only State. Confetti spins about y and flutters while airborne.
 * Other items are lifted and scaled to 0.6, then either stand upright or tumble until they land
 * and lie flat. Signal flares are skipped by submit.
 */
package dev.kaboom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.item.ItemEntity;

public final class PartyItemRenderer extends EntityRenderer<ItemEntity, PartyItemRenderer.State> {
    private final ItemModelResolver resolver;

    public PartyItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.resolver = context.getItemModelResolver();
        // These entities cast no shadow.
        this.shadowRadius = 0;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(ItemEntity entity, State state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Resolves the stack's model into the state; submit draws it through state.item.
        state.extractItemGroupRenderState(entity, entity.getItem(), resolver);
        state.paper = entity instanceof ConfettiEntity;
        state.flare = entity.getItem().is(Kaboom.SIGNAL_FLARE);
        // Rockets and fountains always stand upright; grenades only once they have landed.
        state.grounded = entity.onGround();
        state.upright = entity.getItem().is(Kaboom.PARTY_ROCKET)
                || entity.getItem().is(Kaboom.FOUNTAIN_FIREWORK)
                || state.grounded && entity.getItem().getItem() instanceof GrenadeItem;
        // Confetti uses its own paper rotation. Other entities get a fixed yaw of id × 137.5
        // degrees, so neighbours face different ways; id 3 gives 412.5, which is 52.5 degrees.
        state.rotation = entity instanceof ConfettiEntity confetti ? confetti.paperRotation() : entity.getId() * 137.5F;
        state.time = entity.tickCount + partialTicks;
        if (entity.getItem().is(Kaboom.SIGNAL_FLARE)) {
            // Full block and sky light.
            state.lightCoords = 15728880;
        }
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        if (state.flare) {
            // Flares are not drawn here.
            return;
        }
        poseStack.pushPose();
        if (state.paper) {
            poseStack.mulPose(Axis.YP.rotationDegrees(state.rotation));
            if (!state.grounded) {
                // Airborne paper rocks up to 25 degrees either way, with a period of about 31
                // ticks (2π/0.2), phase-shifted by its yaw.
                poseStack.mulPose(Axis.ZP.rotationDegrees((float) Math.sin(state.time * 0.2 + state.rotation) * 25));
            }
        } else {
            // The lift is applied before scaling: 0.25 for upright items, 0.12 otherwise.
            poseStack.translate(0, state.upright ? 0.25 : 0.12, 0);
            poseStack.scale(0.6F, 0.6F, 0.6F);
            poseStack.mulPose(Axis.YP.rotationDegrees(state.rotation));
            if (!state.upright) {
                // Tumbling turns 12 degrees per tick, a full turn every 30 ticks; once grounded
                // the item lies on its side at 90 degrees.
                poseStack.mulPose(Axis.ZP.rotationDegrees(state.grounded ? 90 : state.time * 12));
            }
        }
        state.item.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
        // The base pass runs after popPose, so the scale and rotations above do not affect it.
        super.submit(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    /**
     * Per-frame values filled by extractRenderState on top of the base item-cluster state.
     */
    public static final class State extends ItemClusterRenderState {
        public boolean paper;
        public boolean flare;
        public boolean grounded;
        public boolean upright;
        public float rotation;
        public float time;
    }
}
