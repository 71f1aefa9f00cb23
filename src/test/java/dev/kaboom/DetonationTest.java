/*
 * Lights each TNT variant at P in its own fresh world, runs the full fuse, and tests a predicate
 * on the result. Helpers read and set blocks by their offset from P and count blocks or entities
 * near it. A second test checks that the obsidian variant places blocks around P but leaves
 * bedrock, a block entity and everything beyond the world border alone.
 */
package dev.kaboom;

import static dev.kaboom.TntVariant.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import java.util.*;
import java.util.function.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

class DetonationTest {
	@TempDir Path folder;
	/**
	 * Every offset in the checks is relative to P, so y = -1 is the block just under the TNT.
	 */
	static final BlockPos P = new BlockPos(4, 1, 4);

	private void check(TntVariant v, Consumer<TestWorld> setup, Predicate<TestWorld> effect) {
		// Each variant gets its own folder, so no effect carries over to the next check.
		TestWorld w = TestWorld.start(folder.resolve(v.id()));
		setup.accept(w);
		w.light(v, P);
		w.server().tick(v.fuse);
		assertTrue(effect.test(w), v.id());
	}
	private void check(TntVariant v, Predicate<TestWorld> effect) { check(v, w -> {}, effect); }
	static BlockState at(TestWorld w, int x, int y, int z) { return w.level().getBlockState(P.offset(x, y, z)); }
	static boolean is(TestWorld w, int x, int y, int z, Block b) { return at(w, x, y, z).is(b); }
	static void set(TestWorld w, int x, int y, int z, BlockState s) { w.level().setBlockAndUpdate(P.offset(x, y, z), s); }
	/**
	 * Counts matching blocks in a 17 by 17 column centred on P, from fromY up to 8 above P; a
	 * fromY of 0 leaves out the ground below.
	 */
	static long count(TestWorld w, List<Block> blocks, int fromY) {
		long n = 0;
		for (BlockPos p : BlockPos.betweenClosed(P.offset(-8, fromY, -8), P.offset(8, 8, 8))) n += blocks.contains(w.level().getBlockState(p).getBlock()) ? 1 : 0;
		return n;
	}
	static <T extends Entity> List<T> all(TestWorld w, Class<T> type) { return w.level().getEntitiesOfClass(type, new AABB(P).inflate(64)); }

	@Test
	void eachVariantHasItsEffect() {
		var waterlogged = BlockStateProperties.WATERLOGGED;
		check(MINI_TNT, w -> is(w, 0, -1, 0, AIR));
		// Water reaches 3 blocks along x but not 4, which fixes the spread's radius.
		check(WATER_TNT, w -> is(w, 0, 0, 0, WATER) && is(w, 3, 0, 0, WATER) && is(w, 4, 0, 0, AIR));
		check(COBWEB_TNT, w -> is(w, 1, 0, 1, COBWEB) && is(w, 1, 0, 0, AIR));
		check(ICE_TNT, w -> is(w, 0, -1, 6, PACKED_ICE));
		check(SNOW_TNT, w -> is(w, 2, 0, -3, SNOW));
		check(SLIME_TNT, w -> is(w, 0, -1, 0, SLIME_BLOCK) && w.player().getDeltaMovement().y > 1);
		check(HONEY_TNT, w -> is(w, 0, -1, 0, HONEY_BLOCK) && w.player().hasEffect(MobEffects.SLOWNESS));
		check(FLOWER_TNT, w -> List.of(DANDELION, POPPY, CORNFLOWER, AZURE_BLUET, OXEYE_DAISY).contains(at(w, 1, 0, 0).getBlock()));
		// Water at the centre and at the corner (4, -4) sits beside tilled farmland, and the crop
		// on it must be at full age 7.
		check(FARM_TNT, w -> is(w, 0, -1, 0, WATER) && is(w, 4, -1, -4, WATER) && is(w, 1, -1, 0, FARMLAND) && at(w, 1, 0, 0).getValue(CropBlock.AGE) == 7);
		check(FIRE_TNT, w -> count(w, List.of(FIRE), 0) > 0); // on the grass left around the crater
		// Every falling block present must be sand and nothing else.
		check(SAND_TNT, w -> all(w, FallingBlockEntity.class).stream().map(f -> f.getBlockState().getBlock()).distinct().toList().equals(List.of(SAND)));
		// Glass appears 5 blocks out sideways and above, while 5 below stays stone.
		check(GLASS_TNT, w -> is(w, 5, 0, 0, GLASS) && is(w, 0, 5, 0, GLASS) && is(w, 0, -5, 0, STONE));
		check(AMETHYST_TNT, w -> is(w, 4, 0, 0, AMETHYST_BLOCK) && is(w, 0, -2, 0, AIR) && is(w, 0, -3, 0, BUDDING_AMETHYST));
		// Plain water 3 away is removed and the waterlogged fence 3 away is drained, while lava at
		// (9, 9) is left alone.
		check(SPONGE_TNT, w -> {
			set(w, 3, 0, 0, WATER.defaultBlockState());
			set(w, -3, 0, 0, OAK_FENCE.defaultBlockState().setValue(waterlogged, true));
			set(w, 9, 0, 9, LAVA.defaultBlockState());
		}, w -> is(w, 3, 0, 0, AIR) && !at(w, -3, 0, 0).getValue(waterlogged) && is(w, 9, 0, 9, LAVA));
		check(FOREST_TNT, w -> is(w, 6, -1, 6, DIRT) && is(w, 6, 4, 6, OAK_LOG) && at(w, 7, 3, 6).getValue(BlockStateProperties.PERSISTENT));
		check(ORE_TNT, w -> count(w, List.of(COAL_ORE, IRON_ORE, COPPER_ORE, GOLD_ORE, REDSTONE_ORE, LAPIS_ORE, DIAMOND_ORE, EMERALD_ORE), -8) > 0);
		check(EMERALD_TNT, w -> is(w, 3, 0, 3, EMERALD_ORE) && is(w, 3, 1, -3, EMERALD_ORE));
		check(GLOWSTONE_TNT, w -> count(w, List.of(GLOWSTONE), -8) > 0);
		// The player ends at y = 1 with portal particles at its new x and z.
		check(ENDER_TNT, w -> w.player().getY() == 1 && w.level().particles.stream().anyMatch(q -> q.options() == ParticleTypes.PORTAL && q.x() == w.player().getX() && q.z() == w.player().getZ()));
		check(REPULSION_TNT, w -> w.player().getDeltaMovement().y > 1 && w.player().getHealth() == 20);
		check(LEVITATION_TNT, w -> w.player().hasEffect(MobEffects.LEVITATION));
		// Starting from 5 health, the player must end at exactly 17 and have regeneration.
		check(HEALING_TNT, w -> w.player().setHealth(5), w -> w.player().getHealth() == 17 && w.player().hasEffect(MobEffects.REGENERATION));
		check(WITHER_TNT, w -> w.player().hasEffect(MobEffects.WITHER) && w.player().getHealth() < 20);
		check(LIGHTNING_TNT, w -> all(w, LightningBolt.class).size() == 8);
		check(STORM_TNT, w -> w.level().getWeatherData().isRaining() && w.level().getWeatherData().isThundering());
		// Exactly 7 burning FIRE_TNT entities must be above y = 30.
		check(METEOR_TNT, w -> all(w, KaboomTntEntity.class).stream().filter(t -> t.variant() == FIRE_TNT && t.isOnFire() && t.getY() > 30).count() == 7);
		check(CLUSTER_TNT, w -> all(w, KaboomTntEntity.class).stream().filter(t -> t.variant() == MINI_TNT).count() == 8);
		// Plain TNT 8 blocks along x is primed: its block is gone and one PrimedTnt is there.
		// Plain TNT at (9, 9), about 12.7 away, stays a block.
		check(CHAIN_TNT, w -> {
			set(w, 8, 0, 0, TNT.defaultBlockState());
			set(w, 9, 0, 9, TNT.defaultBlockState());
		}, w -> is(w, 8, 0, 0, AIR) && w.level().getEntitiesOfClass(PrimedTnt.class, new AABB(P.offset(8, 0, 0))).size() == 1 && is(w, 9, 0, 9, TNT));
		check(CONFETTI_TNT, w -> !all(w, ConfettiEntity.class).isEmpty());
		check(XP_TNT, w -> all(w, ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum() == 600);
		// The first dust particle must carry the colour of some variant with ordinal 10 or above,
		// other than RANDOM_TNT itself.
		check(RANDOM_TNT, w -> w.level().particles.stream().filter(q -> q.options() instanceof DustParticleOptions).findFirst() // the burst in its colour
				.filter(q -> Arrays.stream(values()).anyMatch(v -> v.ordinal() >= 10 && v != RANDOM_TNT && v.color == ((DustParticleOptions) q.options()).color())).isPresent());
	}

	@Test
	void placementsSpareUnbreakablesBlockEntitiesAndOutsideTheBorder() {
		// Obsidian appears 3 and 4 blocks out, yet the bedrock at -4 and the chest below survive,
		// while offsets past the border stay air or dirt.
		check(OBSIDIAN_TNT, w -> {
			w.level().getWorldBorder().setSize(14); // from -7 to 7: x and z of P + 3 and beyond are outside
			set(w, -4, 0, 0, BEDROCK.defaultBlockState());
			set(w, 0, -4, 0, CHEST.defaultBlockState());
		}, w -> is(w, -3, 0, 0, OBSIDIAN) && is(w, 0, 4, 0, OBSIDIAN) && is(w, 0, -3, -2, OBSIDIAN) && is(w, -4, 0, 0, BEDROCK)
				&& is(w, 0, -4, 0, CHEST) && is(w, 4, 0, 0, AIR) && is(w, 0, 0, 3, AIR) && is(w, 0, -4, 3, DIRT));
	}
}
