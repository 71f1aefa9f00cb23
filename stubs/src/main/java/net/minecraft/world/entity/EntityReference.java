// Stand-in for Minecraft's EntityReference.
package net.minecraft.world.entity;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public record EntityReference<E extends Entity>(UUID uuid) {
	/**
	 * UUIDs are written as strings here. Minecraft's UUID codec writes them as an array of four
	 * ints.
	 */
	private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);

	public static <E extends Entity> EntityReference<E> of(E entity) { return entity == null ? null : new EntityReference<>(entity.getUUID()); }
	public static <E extends Entity> void store(EntityReference<E> reference, ValueOutput output, String key) {
		if (reference != null) output.store(key, UUID_CODEC, reference.uuid);
	}
	public static <E extends Entity> EntityReference<E> read(ValueInput input, String key) {
		return input.read(key, UUID_CODEC).<EntityReference<E>>map(EntityReference::new).orElse(null);
	}
	public static LivingEntity getLivingEntity(EntityReference<? extends Entity> reference, Level level) {
		return reference != null && level.getEntity(reference.uuid) instanceof LivingEntity living && !living.isRemoved() ? living : null;
	}
}
