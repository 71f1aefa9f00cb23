// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public record DamageSource(String type, Entity getDirectEntity, Entity getEntity) {
	public boolean is(String kind) { return type.equals(kind); }
}
