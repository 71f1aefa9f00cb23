// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public final class DamageSources {
	public static final DamageSources INSTANCE = new DamageSources();

	/**
	 * Minecraft picks player_explosion when both entities are non-null.
	 */
	public DamageSource explosion(Entity source, Entity attacker) { return new DamageSource("explosion", source, attacker); }
	public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource("thrown", projectile, thrower); }
	public DamageSource onFire() { return new DamageSource("on_fire", null, null); }
	public DamageSource lightningBolt() { return new DamageSource("lightning_bolt", null, null); }
}
