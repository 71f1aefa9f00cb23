// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class SoundEvents {
	public static final SoundEvent CROP_PLANTED = register("item.crop.plant");
	public static final SoundEvent DISPENSER_DISPENSE = register("block.dispenser.dispense");
	public static final SoundEvent DISPENSER_FAIL = register("block.dispenser.fail");
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
	public static final SoundEvent FIRECHARGE_USE = register("item.firecharge.use");
	public static final SoundEvent FIREWORK_ROCKET_BLAST = register("entity.firework_rocket.blast");
	public static final SoundEvent FIREWORK_ROCKET_LARGE_BLAST = register("entity.firework_rocket.large_blast");
	public static final SoundEvent FIREWORK_ROCKET_LAUNCH = register("entity.firework_rocket.launch");
	public static final SoundEvent FIREWORK_ROCKET_TWINKLE = register("entity.firework_rocket.twinkle");
	/**
	 * This and WIND_CHARGE_BURST are direct holders; Minecraft registers both as the registry's
	 * reference holders.
	 */
	public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(register("entity.generic.explode"));
	public static final SoundEvent GLASS_BREAK = register("block.glass.break");
	public static final SoundEvent LEVER_CLICK = register("block.lever.click");
	public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
	public static final SoundEvent SLIME_JUMP = register("entity.slime.jump");
	public static final SoundEvent SNOWBALL_THROW = register("entity.snowball.throw");
	public static final SoundEvent TNT_PRIMED = register("entity.tnt.primed");
	public static final Holder<SoundEvent> WIND_CHARGE_BURST = Holder.direct(register("entity.wind_charge.wind_burst"));

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
