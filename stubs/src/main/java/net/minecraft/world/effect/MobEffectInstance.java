// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private final int amplifier;
	private int duration;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }

	/** The ambient, visible and icon flags only change how the effect is shown, which the stand-in does not. */
	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect; this.duration = duration; this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }

	public boolean tick() {
		// A duration of -1 ends at once here; Minecraft treats it as infinite.
		if (duration > 0) duration--;
		return duration > 0;
	}

	@Override public String toString() { return effect.value() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
