// Stand-in for Minecraft's DamageSource: what kind of damage, and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity getDirectEntity, Entity getEntity) {
    public boolean is(String kind) { return type.equals(kind); }
}
