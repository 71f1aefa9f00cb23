// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
	public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, height * 0.85F, true); }
	public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85F, false); }
	public EntityDimensions withEyeHeight(float eye) { return new EntityDimensions(width, height, eye, fixed); }
	public AABB makeBoundingBox(Vec3 pos) {
		return new AABB(pos.x - width / 2, pos.y, pos.z - width / 2, pos.x + width / 2, pos.y + height, pos.z + width / 2);
	}
}
