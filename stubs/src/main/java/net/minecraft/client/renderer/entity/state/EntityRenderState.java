// Stand-in for Minecraft's EntityRenderState: what a renderer extracted from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    public int lightCoords;
    public int outlineColor;
    public float shadowRadius;
}
