// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
	private final List<Property<?>> properties;

	private StateDefinition(List<Property<?>> properties) { this.properties = Collections.unmodifiableList(properties); }
	public List<Property<?>> getProperties() { return properties; }

	public static final class Builder<O, S> {
		private final List<Property<?>> properties = new ArrayList<>();

		/**
		 * Properties are added as given, with no checks; Minecraft's builder throws on a duplicate
		 * property name.
		 */
		public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }
		public StateDefinition<O, S> create() { return new StateDefinition<>(properties); }
	}
}
