// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class ExperienceOrb extends Entity {
	private int value, age;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

	public static void award(ServerLevel level, Vec3 pos, int amount) {
		while (amount > 0) {
			// Orbs split at a flat cap of 50 here. Minecraft uses fixed value tiers, merges orbs
			// and pulls them toward players.
			int size = Math.min(amount, 50);
			amount -= size;
			ExperienceOrb orb = new ExperienceOrb(EntityTypes.EXPERIENCE_ORB, level);
			orb.value = size;
			orb.setPos(pos);
			level.addFreshEntity(orb);
		}
	}

	public int getValue() { return value; }
	@Override protected double getDefaultGravity() { return 0.03; }

	@Override
	public void tick() {
		super.tick();
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		setDeltaMovement(getDeltaMovement().scale(onGround() ? 0.6 : 0.98));
		if (++age >= 6000) discard();
	}

	@Override protected void addAdditionalSaveData(ValueOutput output) { output.putInt("Value", value); output.putInt("Age", age); }
	@Override protected void readAdditionalSaveData(ValueInput input) { value = input.getIntOr("Value", 0); age = input.getIntOr("Age", 0); }
}
