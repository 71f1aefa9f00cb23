// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.function.*;
import net.fabricmc.fabric.api.registry.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, Properties.of().noCollision().replaceable().air());
	public static final Block STONE = solid("stone", 1.5F, 6);
	public static final Block GRASS_BLOCK = solid("grass_block", 0.6F, 0.6F);
	public static final Block DIRT = solid("dirt", 0.5F, 0.5F);
	public static final Block BEDROCK = solid("bedrock", -1, 3600000);
	public static final Block TNT = register("tnt", TntBlock::new, Properties.of().instabreak());
	public static final Block FIRE = register("fire", FireBlock::new, Properties.of().noCollision().replaceable().instabreak().lightLevel(s -> 15));
	/**
	 * Soul fire is a plain block here, whereas in Minecraft it is a fire block that burns entities
	 * and needs a soul soil or soul sand base.
	 */
	public static final Block SOUL_FIRE = register("soul_fire", Block::new, Properties.of().noCollision().replaceable().instabreak().lightLevel(s -> 10));
	public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().noCollision().replaceable().strength(100));
	public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().noCollision().replaceable().strength(100).lightLevel(s -> 15));
	/**
	 * Sand and gravel are plain blocks here, so unlike Minecraft they never fall when unsupported.
	 */
	public static final Block SAND = solid("sand", 0.5F, 0.5F);
	public static final Block GRAVEL = solid("gravel", 0.6F, 0.6F);
	public static final Block COBWEB = register("cobweb", Block::new, Properties.of().noCollision().strength(4));
	public static final Block ICE = solid("ice", 0.5F, 0.5F);
	public static final Block PACKED_ICE = solid("packed_ice", 0.5F, 0.5F);
	public static final Block FROSTED_ICE = register("frosted_ice", FrostedIceBlock::new, Properties.of().strength(0.5F));
	public static final Block SNOW = register("snow", SnowLayerBlock::new, Properties.of().noCollision().replaceable().strength(0.1F));
	public static final Block SLIME_BLOCK = solid("slime_block", 0, 0);
	public static final Block HONEY_BLOCK = solid("honey_block", 0, 0);
	public static final Block DANDELION = plant("dandelion");
	public static final Block POPPY = plant("poppy");
	public static final Block CORNFLOWER = plant("cornflower");
	public static final Block AZURE_BLUET = plant("azure_bluet");
	public static final Block OXEYE_DAISY = plant("oxeye_daisy");
	public static final Block FARMLAND = register("farmland", FarmlandBlock::new, Properties.of().strength(0.6F));
	public static final Block WHEAT = register("wheat", CropBlock::new, Properties.of().noCollision().instabreak());
	public static final Block POTATOES = register("potatoes", CropBlock::new, Properties.of().noCollision().instabreak());
	public static final Block GLASS = solid("glass", 0.3F, 0.3F);
	public static final Block OBSIDIAN = solid("obsidian", 50, 1200);
	public static final Block AMETHYST_BLOCK = solid("amethyst_block", 1.5F, 1.5F);
	public static final Block BUDDING_AMETHYST = solid("budding_amethyst", 1.5F, 1.5F);
	public static final Block MYCELIUM = solid("mycelium", 0.6F, 0.6F);
	public static final Block OAK_LOG = solid("oak_log", 2, 2);
	public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of().strength(0.2F).noOcclusion());
	public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, Properties.of().strength(2, 3));
	public static final Block MUSHROOM_STEM = solid("mushroom_stem", 0.2F, 0.2F);
	public static final Block RED_MUSHROOM_BLOCK = solid("red_mushroom_block", 0.2F, 0.2F);
	public static final Block COAL_ORE = solid("coal_ore", 3, 3);
	public static final Block IRON_ORE = solid("iron_ore", 3, 3);
	public static final Block COPPER_ORE = solid("copper_ore", 3, 3);
	public static final Block GOLD_ORE = solid("gold_ore", 3, 3);
	public static final Block REDSTONE_ORE = solid("redstone_ore", 3, 3);
	public static final Block LAPIS_ORE = solid("lapis_ore", 3, 3);
	public static final Block DIAMOND_ORE = solid("diamond_ore", 3, 3);
	public static final Block EMERALD_ORE = solid("emerald_ore", 3, 3);
	public static final Block GLOWSTONE = solid("glowstone", 0.3F, 0.3F);
	public static final Block NETHERRACK = solid("netherrack", 0.4F, 0.4F);
	public static final Block REDSTONE_BLOCK = solid("redstone_block", 5, 6);
	public static final Block DISPENSER = register("dispenser", DispenserBlock::new, Properties.of().strength(3.5F));
	public static final Block CHEST = register("chest", ChestBlock::new, Properties.of().strength(2.5F));

	static {
		FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
		flammable.add(TNT, 15, 100);
		flammable.add(OAK_LOG, 5, 5);
		flammable.add(OAK_LEAVES, 30, 60);
		flammable.add(OAK_FENCE, 5, 20);
	}

	private static Block solid(String name, float hardness, float resistance) {
		return register(name, Block::new, Properties.of().strength(hardness, resistance));
	}

	private static Block plant(String name) { return register(name, Block::new, Properties.of().noCollision().instabreak()); }

	private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}
}
