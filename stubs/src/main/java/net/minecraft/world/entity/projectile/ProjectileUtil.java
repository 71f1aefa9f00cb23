// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
	public static HitResult getHitResultOnMoveVector(Entity entity, Predicate<Entity> filter) {
		Vec3 from = entity.position(), motion = entity.getDeltaMovement();
		HitResult hit = entity.level().clip(new ClipContext(from, from.add(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
		Vec3 to = hit.getType() == HitResult.Type.MISS ? from.add(motion) : hit.getLocation();
		double best = Double.MAX_VALUE;
		for (Entity target : entity.level().getEntities(entity, entity.getBoundingBox().expandTowards(motion).inflate(1), filter)) {
			var point = target.getBoundingBox().inflate(0.3).clip(from, to);
			if (point.isPresent() && point.get().distanceToSqr(from) < best) {
				best = point.get().distanceToSqr(from);
				hit = new EntityHitResult(target, point.get());
			}
		}
		return hit;
	}
}
