// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;

public final class EntityTypes {
	public static final EntityType<PrimedTnt> TNT = register("tnt", EntityType.Builder.<PrimedTnt>of(PrimedTnt::new, MobCategory.MISC).sized(0.98F, 0.98F).fireImmune());
	public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", EntityType.Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F));
	public static final EntityType<ItemEntity> ITEM = register("item", EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", EntityType.Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0, 0).noSave());
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", EntityType.Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
	public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket", EntityType.Builder.<FireworkRocketEntity>of(FireworkRocketEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	/**
	 * Creating a player throws here. Minecraft's player type has a factory that returns null.
	 */
	public static final EntityType<ServerPlayer> PLAYER = register("player", EntityType.Builder.<ServerPlayer>of((type, level) -> {
		throw new UnsupportedOperationException("players join, they are not spawned");
	}, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).noSave());
	/**
	 * Pigs are bare LivingEntity instances here, with none of Minecraft's pig behavior.
	 */
	public static final EntityType<LivingEntity> PIG = register("pig", EntityType.Builder.<LivingEntity>of(LivingEntity::new, MobCategory.CREATURE).sized(0.9F, 0.9F));

	private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
	}
}
