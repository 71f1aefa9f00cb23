// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

import net.fabricmc.loader.impl.*;
import net.minecraft.core.component.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class Bootstrap {
	/** Fills the game's registries (loading these classes registers their entries), then runs the mods' main entrypoints as Fabric Loader's hook does. */
	public static void bootStrap() {
		Object[] registered = {Blocks.AIR, Items.AIR, EntityTypes.TNT, ParticleTypes.SMOKE, SoundEvents.TNT_PRIMED, MobEffects.POISON, DataComponents.DAMAGE};
		// Reruns on every call; Minecraft's bootstrap runs only once.
		FabricLoaderImpl.start(false);
	}
}
