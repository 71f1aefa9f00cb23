// Stand-in for Fabric API's EntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public final class EntityRendererRegistry {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) { PROVIDERS.put(type, provider); }

	@SuppressWarnings("unchecked")
	public static <E extends Entity> EntityRenderer<E, ?> createRenderer(EntityType<E> type) {
		EntityRendererProvider<?> provider = PROVIDERS.get(type);
		// This context holds only the item model resolver, unlike the game's fuller one.
		return provider == null ? null : (EntityRenderer<E, ?>) provider.create(new EntityRendererProvider.Context(Minecraft.getInstance().getItemModelResolver()));
	}
}
