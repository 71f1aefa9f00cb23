// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.*;

public final class SynchedEntityData {
	private final Entity entity;
	private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

	public SynchedEntityData(Entity entity) { this.entity = entity; }

	public <T> void define(EntityDataAccessor<T> key, T value) { values.put(key, value); }
	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
	/**
	 * Undefined keys are accepted; Minecraft fails.
	 */
	public <T> void set(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(values.put(key, value), value)) entity.onSyncedDataUpdated(key);
	}
}
