// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.resources.*;

/**
 * Has no tick here, so particles never move, age or expire, unlike Minecraft's.
 */
public abstract class Particle {
	protected final ClientLevel level;
	protected double x, y, z, xd, yd, zd;
	protected float rCol = 1, gCol = 1, bCol = 1;
	protected int lifetime;
	protected Identifier sprite;

	protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		this.level = level;
		this.x = x; this.y = y; this.z = z;
		this.xd = xd; this.yd = yd; this.zd = zd;
	}

	public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
	public float getRed() { return rCol; }
	public float getBlue() { return bCol; }
	public Identifier getSprite() { return sprite; }
}
