// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public interface Explosion {
	Vec3 center();
	float radius();
	Entity getDirectSourceEntity();
	LivingEntity getIndirectSourceEntity();
}
