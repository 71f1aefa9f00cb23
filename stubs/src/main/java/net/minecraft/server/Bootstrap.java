// Stand-in for Minecraft's Bootstrap: fills the game's registries, then (as Fabric Loader's hook
// in the game's start does) runs the mods' main entrypoints.
package net.minecraft.server;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (!done) {
            done = true;
            Object[] touched = {Blocks.AIR, Items.AIR, EntityTypes.TNT, ParticleTypes.SMOKE, SoundEvents.TNT_PRIMED, MobEffects.POISON, DataComponents.DAMAGE};
        }
        FabricLoaderImpl.start(false);
    }
}
