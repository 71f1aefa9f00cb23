// Stand-in for Minecraft's WeatherData.
package net.minecraft.world.level.saveddata;

public final class WeatherData extends SavedData {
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
