/*
 * Sets up client-only behavior. It registers launcher controls and flare inspection, binds the two
 * colored smoke particle types to providers, and adds a barrel_rotation range property codec. It
 * also attaches renderers to the four entity types and gives TNT blocks constant color tints. It
 * reads types from Kaboom's static fields, so the common initializer must already have filled
 * them.
 */
package dev.kaboom;

import dev.kaboom.mixin.RangePropertiesAccessor;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.TntRenderer;

public final class KaboomClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LauncherControls.register();
        FlareInspection.register();
        ParticleProviderRegistry particles = ParticleProviderRegistry.getInstance();
        particles.register(Kaboom.COLORED_SMOKE, s -> new ColoredSmokeProvider(s, false));
        particles.register(Kaboom.COLORED_SIGNAL_SMOKE, s -> new ColoredSmokeProvider(s, true));
        // Adds the kaboom:barrel_rotation entry to the map returned by the accessor, keyed to
        // BarrelRotation.CODEC.
        RangePropertiesAccessor.kaboomProperties()
                .put(Kaboom.id("barrel_rotation"), BarrelRotation.CODEC);
        EntityRendererRegistry.register(Kaboom.POTATO, ThrownItemRenderer::new);
        EntityRendererRegistry.register(Kaboom.TNT, TntRenderer::new);
        // Confetti and pyrotechnics share one renderer class.
        EntityRendererRegistry.register(Kaboom.CONFETTI, PartyItemRenderer::new);
        EntityRendererRegistry.register(Kaboom.PYROTECHNIC, PartyItemRenderer::new);

        // Every variant but the mini TNT gets a constant tint from its color.
        for (TntVariant variant : TntVariant.values()) {
            if (variant == TntVariant.MINI_TNT) {
                continue;
            }
            BlockColorRegistry.register(
                    List.of(BlockTintSources.constant(0xFF000000 | variant.color)),
                    Kaboom.BLOCKS.get(variant));
        }
    }
}
