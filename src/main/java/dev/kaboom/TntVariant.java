/*
 * Defines each custom TNT variant as a fixed triple of explosion power, fuse length and a colour
 * value, plus helpers to turn a variant into a lowercase id and to recover a variant from a block
 * state. Variants with power 0.0F carry no numeric blast strength here. The fire mixin reads fuse
 * through from-style lookups on KaboomTntBlock when fire primes one of these blocks.
 */
package dev.kaboom;

import java.util.Locale;

import net.minecraft.world.level.block.state.BlockState;

public enum TntVariant {
	MINI_TNT(1.5F, 60, 0xD9524C),
	TNT_2X(8.0F, 80, 0xFFAF51),
	TNT_4X(16.0F, 90, 0xF9505A),
	TNT_8X(32.0F, 100, 0x6685F6),
	TNT_16X(64.0F, 120, 0xBE71ED),
	NUKE(80.0F, 160, 0xBCD35D),
	MEGA_NUKE(96.0F, 180, 0x84BA39),
	DESTROYER_2000(112.0F, 200, 0xD96248),
	DESTROYER_3000(128.0F, 220, 0x98517B),
	ULTIMATE_KABOOM_5000(160.0F, 240, 0x665696),
	COBWEB_TNT(0.0F, 80, 0xCAC2B7),
	WATER_TNT(0.0F, 80, 0x54A8F6),
	LAVA_TNT(0.0F, 80, 0xFF8B35),
	FIRE_TNT(6.0F, 80, 0xF46746),
	ICE_TNT(0.0F, 80, 0xA9E7F1),
	SNOW_TNT(0.0F, 80, 0xF2F1ED),
	SAND_TNT(2.0F, 80, 0xEAD398),
	GRAVEL_TNT(3.0F, 80, 0xA5A8B5),
	GLASS_TNT(0.0F, 80, 0xB4DED7),
	OBSIDIAN_TNT(0.0F, 100, 0x65567E),
	SLIME_TNT(0.0F, 80, 0x8CCC58),
	HONEY_TNT(0.0F, 80, 0xEDBA4D),
	SPONGE_TNT(0.0F, 80, 0xDBC259),
	FOREST_TNT(0.0F, 100, 0x62AC58),
	MUSHROOM_TNT(0.0F, 90, 0xDA726B),
	FLOWER_TNT(0.0F, 80, 0xED89B3),
	FARM_TNT(0.0F, 90, 0xAE9460),
	ORE_TNT(0.0F, 100, 0xAAAFC2),
	DIAMOND_TNT(0.0F, 100, 0x64DBC8),
	EMERALD_TNT(0.0F, 100, 0x51BC88),
	GOLD_TNT(0.0F, 100, 0xF4CF67),
	AMETHYST_TNT(0.0F, 100, 0xBD8AE1),
	GLOWSTONE_TNT(0.0F, 80, 0xEDDAB1),
	ENDER_TNT(0.0F, 80, 0x7663A1),
	GRAVITY_TNT(6.0F, 140, 0xAA7DEA),
	REPULSION_TNT(0.0F, 80, 0xF09E73),
	LEVITATION_TNT(0.0F, 80, 0xC6BCEC),
	LIGHTNING_TNT(0.0F, 80, 0xEBDE6B),
	STORM_TNT(6.0F, 120, 0x7A8CB8),
	METEOR_TNT(8.0F, 120, 0xBE7359),
	CLUSTER_TNT(4.0F, 80, 0xD98563),
	SCATTER_TNT(2.0F, 80, 0xCD8879),
	BOUNCING_TNT(8.0F, 160, 0xAAD65C),
	STICKY_TNT(8.0F, 100, 0xBEA054),
	DRILL_TNT(8.0F, 100, 0x91A6A9),
	TUNNEL_TNT(8.0F, 100, 0xC49663),
	QUARRY_TNT(12.0F, 120, 0xAAB39F),
	FLAT_TNT(12.0F, 100, 0xC6AF83),
	RING_TNT(12.0F, 100, 0x80C0BD),
	CROSS_TNT(12.0F, 100, 0xBF9CBA),
	SPHERE_TNT(12.0F, 100, 0x9094D7),
	HOLLOW_TNT(14.0F, 100, 0xA8CFD2),
	CHAIN_TNT(4.0F, 80, 0xD1AE78),
	FAST_TNT(4.0F, 12, 0xF17554),
	SLOW_TNT(12.0F, 400, 0x7DBED0),
	ECHO_TNT(8.0F, 100, 0xBEA9D8),
	RANDOM_TNT(0.0F, 100, 0xC389CF),
	CONFETTI_TNT(0.0F, 60, 0xEB90B6),
	XP_TNT(0.0F, 80, 0xB5D357),
	HEALING_TNT(0.0F, 80, 0xEE9EAE),
	POISON_TNT(0.0F, 80, 0x95C653),
	WITHER_TNT(4.0F, 100, 0x8C839F),
	BLACK_HOLE_TNT(20.0F, 200, 0x514663),
	SUPERNOVA_TNT(48.0F, 160, 0xFFE3A6);


	/**
	 * Explosion strength; 0.0F for most themed variants, up to 160.0F for ULTIMATE_KABOOM_5000.
	 */
	public final float power;
	/**
	 * Fuse length handed to KaboomTntEntity.prime when fire ignites the block; FAST_TNT uses 12,
	 * SLOW_TNT 400.
	 */
	public final int fuse;
	/**
	 * A 24-bit value written as six hex digits.
	 */
	public final int color;

	TntVariant(float power, int fuse, int color) {
		this.power = power;
		this.fuse = fuse;
		this.color = color;
	}

	/**
	 * Lowercases the constant name with Locale.ROOT so the result does not change with the default
	 * locale, e.g. DESTROYER_2000 gives "destroyer_2000".
	 */
	public String id() {
		return name().toLowerCase(Locale.ROOT);
	}

	/**
	 * Returns the variant of a KaboomTntBlock; any other block, vanilla TNT included, falls back
	 * to MINI_TNT.
	 */
	public static TntVariant from(BlockState state) {
		return state.getBlock() instanceof KaboomTntBlock block ? block.variant() : MINI_TNT;
	}
}
