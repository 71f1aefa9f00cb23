// Stand-in for Minecraft's ItemOwner: whoever holds or shows an item.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ItemOwner {
    Level level();
    Vec3 position();
}
