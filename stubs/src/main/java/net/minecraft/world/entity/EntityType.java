// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public final class EntityType<T extends Entity> {
	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean saved, fireImmune;

	private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean saved, boolean fireImmune) {
		this.factory = factory;
		this.dimensions = dimensions;
		this.saved = saved;
		this.fireImmune = fireImmune;
	}

	public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
	public EntityDimensions getDimensions() { return dimensions; }
	public boolean canSerialize() { return saved; }
	public boolean fireImmune() { return fireImmune; }
	@Override public String toString() { return "EntityType{" + BuiltInRegistries.ENTITY_TYPE.getKey(this) + "}"; }

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
		private boolean saved = true, fireImmune;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }
		/**
		 * The mob category is dropped here. Minecraft keeps it on the built type.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
		public Builder<T> eyeHeight(float eye) { dimensions = dimensions.withEyeHeight(eye); return this; }
		public Builder<T> noSave() { saved = false; return this; }
		public Builder<T> fireImmune() { fireImmune = true; return this; }
		/**
		 * Tracking range and update interval are ignored here. Minecraft stores both on the type.
		 */
		public Builder<T> clientTrackingRange(int range) { return this; }
		public Builder<T> updateInterval(int interval) { return this; }
		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, dimensions, saved, fireImmune); }
	}
}
