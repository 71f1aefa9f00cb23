// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.world.entity.*;

public interface Explosion {
	LivingEntity getIndirectSourceEntity();
}
