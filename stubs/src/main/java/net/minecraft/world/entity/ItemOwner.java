// Stand-in for Minecraft's ItemOwner.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public interface ItemOwner {
	Level level();
	Vec3 position();
}
