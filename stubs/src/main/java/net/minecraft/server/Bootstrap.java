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
	private static boolean done;

	public static synchronized void bootStrap() {
		if (!done) {
			done = true;
			Object[] touched = {Blocks.AIR, Items.AIR, EntityTypes.TNT, ParticleTypes.SMOKE, SoundEvents.TNT_PRIMED, MobEffects.POISON, DataComponents.DAMAGE};
		}
		FabricLoaderImpl.start(false);
	}
}
