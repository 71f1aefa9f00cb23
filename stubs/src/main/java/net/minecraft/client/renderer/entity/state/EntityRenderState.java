// Stand-in for Minecraft's EntityRenderState.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public double x, y, z;
	public int lightCoords;
	public int outlineColor;
	public float shadowRadius;
}
