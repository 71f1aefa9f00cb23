// Stand-in for Minecraft's WeatherData.
package net.minecraft.world.level.saveddata;

import java.util.*;
import com.mojang.serialization.*;

public final class WeatherData extends SavedData {
	/** The clear, rain and thunder times with the raining and thundering flags (1 or 0). */
	public static final Codec<WeatherData> CODEC = Codec.INT.listOf().xmap(l -> {
		WeatherData data = new WeatherData();
		data.clearWeatherTime = l.get(0); data.raining = l.get(1) == 1; data.rainTime = l.get(2); data.thundering = l.get(3) == 1; data.thunderTime = l.get(4);
		return data;
	}, data -> List.of(data.clearWeatherTime, data.raining ? 1 : 0, data.rainTime, data.thundering ? 1 : 0, data.thunderTime));
	private int clearWeatherTime, rainTime, thunderTime;
	private boolean raining, thundering;

	public void setClearWeatherTime(int time) { clearWeatherTime = time; setDirty(); }
	public void setRaining(boolean raining) { this.raining = raining; setDirty(); }
	public void setRainTime(int time) { rainTime = time; setDirty(); }
	public void setThundering(boolean thundering) { this.thundering = thundering; setDirty(); }
	public void setThunderTime(int time) { thunderTime = time; setDirty(); }
	public boolean isRaining() { return raining; }
	public boolean isThundering() { return thundering; }

	public void tick() {
		if (clearWeatherTime > 0) clearWeatherTime--;
		if (rainTime > 0 && --rainTime == 0) raining = false;
		if (thunderTime > 0 && --thunderTime == 0) thundering = false;
	}
}
