/*
 * Lights variant TNT entities directly through the test world and checks their behaviour. The
 * tests cover fuse timing, what a variant leaves behind, the rule that turns explosions off, size
 * and bouncing, sticky TNT across a save and reload, the pull and lift of the gravity and black
 * hole variants, and which variants trail smoke. The two fixed spots P and Q let one test run two
 * charges at different places.
 */
package dev.kaboom;

import static dev.kaboom.TntVariant.*;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import java.util.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;

class PrimedTntTest {
	@TempDir Path folder;
	/**
	 * Q is P shifted 10 blocks along +X, at (14,1,0).
	 */
	static final BlockPos P = new BlockPos(4, 1, 0), Q = P.offset(10, 0, 0);

	@Test
	void goesOffAtItsFuseAsItsVariantOrVanishesWithTheRuleOff() {
		TestWorld w = TestWorld.start(folder);
		var s = w.server();
		var tnt = w.light(WATER_TNT, P);
		// One tick before the fuse runs out the TNT is still alive; the final tick removes it and
		// leaves water where it sat.
		s.tick(WATER_TNT.fuse - 1);
		assertTrue(tnt.isAlive());
		s.tick(1);
		assertTrue(tnt.isRemoved() && w.level().getBlockState(P).is(Blocks.WATER));

		var off = w.light(TNT_2X, Q);
		// Turning the rule off after lighting still stops the blast, so the grass under Q stays.
		s.getGameRules().set(GameRules.TNT_EXPLODES, false, s);
		s.tick(TNT_2X.fuse);
		assertTrue(off.isRemoved() && w.level().getBlockState(Q.below()).is(Blocks.GRASS_BLOCK));
	}

	@Test
	void miniIsHalfSizeAndBouncingBouncesUpAtEachLanding() {
		TestWorld w = TestWorld.start(folder);
		// The mini box is 0.49 wide, half of vanilla primed TNT's 0.98.
		assertEquals(0.49f, w.light(MINI_TNT, P).getBoundingBox().getXsize(), 1e-6);
		var tnt = w.light(BOUNCING_TNT, Q);
		int bounces = 0;
		// On each of 100 ticks the TNT is either in the air or on the ground with exactly 0.65
		// upward speed, the start of a bounce; lying still on the ground fails.
		for (int i = 0; i < 100; i++, w.server().tick(1)) {
			if (tnt.onGround() && tnt.getDeltaMovement().y == 0.65) bounces++;
			else assertFalse(tnt.onGround());
		}
		assertTrue(bounces >= 2);
	}

	@Test
	void stickyHangsWhereItTouchedAfterARestartAndKeepsItsIgniter() {
		TestWorld w = TestWorld.start(folder);
		// Three blocks above P, with stone right over it, so the sticky TNT has a ceiling to
		// touch.
		BlockPos high = P.above(3);
		w.level().setBlockAndUpdate(high.above(), Blocks.STONE.defaultBlockState());
		var tnt = w.light(STICKY_TNT, high);
		w.server().tick(20);
		Vec3 at = tnt.position();
		// It ends above the block it was lit in, held where it touched the ceiling.
		assertTrue(at.y > high.getY());
		w.server().stop();

		// A server opened on the same folder reloads the saved world.
		var server = new MinecraftServer(folder, 1L);
		var again = new ServerPlayer(server.overworld());
		// The owner is matched by UUID, so the new player object becomes the reloaded TNT's owner.
		again.setUUID(w.player().getUUID());
		server.overworld().addFreshEntity(again);
		var loaded = server.overworld().getEntitiesOfClass(KaboomTntEntity.class, new AABB(high)).getFirst();
		assertEquals(again, loaded.getOwner());
		// A mini charge lit two blocks higher sets off a blast above the stuck TNT.
		new TestWorld(server, server.overworld(), again).light(MINI_TNT, high.above(2));
		server.tick(MINI_TNT.fuse - 1);
		// Until the mini goes off, the reloaded TNT stays exactly where it stuck.
		assertEquals(at, loaded.position());
		server.tick(2); // the blast above pushes it down once, then it holds again
		Vec3 pushed = loaded.position();
		server.tick(6);
		assertTrue(pushed.y < at.y && pushed.equals(loaded.position()));
	}

	@Test
	void gravityPullsAndBlackHoleLiftsOnlyPlainGround() {
		TestWorld w = TestWorld.start(folder);
		// Gravity TNT at (8,1,0) pulls the player east past x=1 within 10 ticks.
		w.light(GRAVITY_TNT, P.offset(4, 0, 0));
		w.server().tick(10);
		assertTrue(w.player().getX() > 1);

		BlockPos hole = new BlockPos(0, 1, 60);
		// The floor runs 8 by 15 blocks, from (-7,1,53) to (0,1,67), with the four kinds repeating
		// by (x+z) mod 4; none of them may be lifted.
		var kept = List.of(Blocks.BEDROCK, Blocks.CHEST, Blocks.WATER, Blocks.TNT);
		for (BlockPos p : BlockPos.betweenClosed(hole.offset(-7, 0, -7), hole.offset(0, 0, 7))) {
			w.level().setBlockAndUpdate(p, kept.get(Math.floorMod(p.getX() + p.getZ(), 4)).defaultBlockState());
		}
		w.light(BLACK_HOLE_TNT, hole);
		int lifted = 0;
		// From tick 1 to one tick before the fuse, each falling block must be none of the kept
		// kinds, and on its first tick must move toward the hole's centre, a positive dot product.
		for (int i = 1; i < BLACK_HOLE_TNT.fuse; i++, w.server().tick(1)) {
			for (var f : w.level().getEntitiesOfClass(FallingBlockEntity.class, new AABB(hole).inflate(9))) {
				assertFalse(kept.contains(f.getBlockState().getBlock()));
				if (f.tickCount == 0) assertTrue(f.getDeltaMovement().dot(Vec3.atCenterOf(hole).subtract(f.position())) > 0);
				lifted++;
			}
		}
		assertTrue(lifted > 0);
	}

	@Test
	void onlyPower80AndUpTrailsSmoke() {
		TestWorld w = TestWorld.start(folder);
		// The nuke sits at P and the 16x charge 8 blocks west, at x=-4; every smoke particle must
		// lie within 0.5 of x=4.5, P's centre, so all of the smoke comes from the nuke.
		w.light(NUKE, P);
		w.light(TNT_16X, P.offset(-8, 0, 0));
		w.server().tick(20);
		var smoke = w.level().particles.stream().filter(p -> p.options() == ParticleTypes.SMOKE).toList();
		assertFalse(smoke.isEmpty());
		smoke.forEach(p -> assertEquals(P.getX() + 0.5, p.x(), 0.5));
	}
}
