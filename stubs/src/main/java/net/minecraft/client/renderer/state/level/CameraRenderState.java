// Stand-in for Minecraft's CameraRenderState.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.*;
import org.joml.*;

public class CameraRenderState {
	public Vec3 pos = Vec3.ZERO;
	public Quaternionf orientation = new Quaternionf();
}
