/*
 * Tests the block-clearing and lingering effects of several TNT variants. Each shaped variant is
 * compared block by block against a freshly started, untouched world. Other cases check that
 * bedrock and blocks beyond the world border survive, that a big blast hurts and throws the
 * player, and that timed effects carry on after the server stops and restarts from the same
 * folder.
 */
package dev.kaboom;

import static dev.kaboom.TntVariant.*;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import java.util.function.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gamerules.*;

class BlastJobsTest {
	@TempDir Path folder;
	/**
	 * Shape offsets are measured from C, where the TNT is lit facing east.
	 */
	static final BlockPos C = new BlockPos(40, 1, 0);

	/**
	 * Receives an offset from C, not world coordinates, and tells whether that offset lies in the
	 * variant's cleared region.
	 */
	interface Shape { boolean has(int x, int y, int z); }

	/** Detonates v facing east at C: exactly the blocks in the shape differ from an untouched world. */
	private void shape(TntVariant v, Shape shape) {
		// Each variant gets its own folder, named after its id, so no run sees another's saved
		// blocks.
		TestWorld w = TestWorld.start(folder.resolve(v.id()));
		w.level().setBlockAndUpdate(C, Kaboom.BLOCKS.get(v).defaultBlockState().setValue(KaboomTntBlock.FACING, Direction.EAST));
		w.light(v, C);
		w.server().tick(v.fuse);
		// The baseline world starts in a folder that nothing has touched, so the comparison
		// depends on both worlds generating the same terrain.
		ServerLevel fresh = TestWorld.start(folder.resolve("fresh")).level();
		// The box reaches 25 blocks sideways and 65 down, which holds every shape below: the
		// tunnel reaches x = 24 and the quarry reaches y = -32.
		for (BlockPos p : BlockPos.betweenClosed(C.offset(-25, -65, -25), C.offset(25, 25, 25))) {
			BlockState was = fresh.getBlockState(p);
			// A block should differ only if it is inside the shape and there was something to
			// remove. Air cannot change, and bedrock must stay, so a spot inside the sphere that
			// was air in the fresh world must still match it.
			boolean cleared = shape.has(p.getX() - C.getX(), p.getY() - C.getY(), p.getZ() - C.getZ()) && !was.isAir() && !was.is(Blocks.BEDROCK);
			assertEquals(cleared, !w.level().getBlockState(p).equals(was), v.id() + " at " + p);
		}
	}

	@Test
	void shapedVariantsClearExactlyTheirShape() {
		shape(DRILL_TNT, (x, y, z) -> x * x + z * z <= 4 && y <= 2);
		shape(TUNNEL_TNT, (x, y, z) -> x >= 0 && x <= 24 && Math.abs(z) <= 2 && y >= -1 && y <= 3);
		shape(QUARRY_TNT, (x, y, z) -> Math.abs(x) <= 8 && Math.abs(z) <= 8 && y <= 2 && y >= -32);
		shape(FLAT_TNT, (x, y, z) -> x * x + z * z <= 256 && Math.abs(y) <= 2);
		shape(RING_TNT, (x, y, z) -> x * x + z * z >= 100 && x * x + z * z <= 256 && Math.abs(y) <= 3);
		shape(CROSS_TNT, (x, y, z) -> (Math.abs(x) <= 2 || Math.abs(z) <= 2) && Math.max(Math.abs(x), Math.abs(z)) <= 16 && Math.abs(y) <= 3);
		shape(SPHERE_TNT, (x, y, z) -> x * x + y * y + z * z <= 144);
		shape(HOLLOW_TNT, (x, y, z) -> x * x + y * y + z * z <= 196 && x * x + y * y + z * z >= 121);
	}

	@Test
	void jobsSpareUnbreakablesAndOutsideTheBorder() {
		TestWorld w = TestWorld.start(folder);
		var l = w.level();
		// Centred on the origin, a size of 82 puts the edge at x = 41, so C at x = 40 is inside
		// while the block column at 41, which spans 41 to 42, is beyond it.
		l.getWorldBorder().setSize(2 * C.getX() + 2); // column x = C + 1 is outside
		l.setBlockAndUpdate(C.offset(-1, -2, 0), Blocks.BEDROCK.defaultBlockState());
		w.light(DRILL_TNT, C);
		w.server().tick(DRILL_TNT.fuse);
		// The block under the bedrock, at offset (-1, -3, 0), is still dug, so an unbreakable
		// block is skipped rather than ending the drill's column.
		assertTrue(l.getBlockState(C.offset(-1, -3, 0)).isAir());
		// Offset (1, -1, 0) lies inside the drill's radius of 2 but past the border, so its grass
		// must survive.
		assertTrue(l.getBlockState(C.offset(-1, -2, 0)).is(Blocks.BEDROCK) && l.getBlockState(C.offset(1, -1, 0)).is(Blocks.GRASS_BLOCK));
	}

	@Test
	void bigBlastShocksClearsADiscAndCloudsOnAfterARestart() {
		TestWorld w = TestWorld.start(folder);
		BlockPos c = new BlockPos(20, 1, 0);
		w.light(TNT_8X, c);
		w.server().tick(TNT_8X.fuse);
		// A negative x velocity below -0.5 means the player was thrown toward -x by the shock from
		// the blast at x = 20.
		assertTrue(w.player().getHealth() < 20 && w.player().getDeltaMovement().x < -0.5);
		// Each row holds an offset from c and a flag for whether it must be air. Points 31 out
		// along the surface and 20 below are cleared, while 33 out and the diagonal (23, 23),
		// about 32.5 away, are not.
		for (int[] o : new int[][] {{31, -1, 0, 1}, {-20, -20, 10, 1}, {33, -1, 0, 0}, {23, -1, 23, 0}}) {
			assertEquals(o[3] == 1, w.level().getBlockState(c.offset(o[0], o[1], o[2])).isAir());
		}
		// The extra ticks stop the server partway through the blast's lingering effect, so the
		// save has to carry it.
		w.server().tick(29);
		w.server().stop();

		TestWorld again = TestWorld.start(folder);
		// Counts large-smoke particles centred on the blast column; the exact match needs the
		// cloud to be spawned at the block centre.
		LongSupplier clouds = () -> again.level().particles.stream()
				.filter(p -> p.options() == ParticleTypes.LARGE_SMOKE && p.x() == c.getX() + 0.5 && p.z() == c.getZ() + 0.5).count();
		// A single cloud appears on the 26th tick after the restart and none in the 50 ticks that
		// follow, so the saved effect resumes on time and emits exactly once more.
		again.server().tick(25);
		long seen = clouds.getAsLong();
		again.server().tick(1);
		assertEquals(seen + 1, clouds.getAsLong());
		again.server().tick(50);
		assertEquals(seen + 1, clouds.getAsLong());
	}

	@Test
	void echoAndStormFinishAfterARestartAndPauseWithTheRuleOff() {
		TestWorld w = TestWorld.start(folder);
		// The storm is lit first, and the echo is lit once the storm's remaining fuse equals the
		// echo's fuse, so both go off on the same tick.
		w.light(STORM_TNT, new BlockPos(-40, 1, 0));
		w.server().tick(STORM_TNT.fuse - ECHO_TNT.fuse);
		w.light(ECHO_TNT, C);
		w.server().tick(ECHO_TNT.fuse + 5);
		w.server().stop();

		var s = TestWorld.start(folder).server();
		var sounds = s.overworld().sounds;
		LongSupplier echoes = () -> sounds.stream().filter(e -> e.sound() == SoundEvents.GENERIC_EXPLODE.value() && e.x() > 0).count();
		LongSupplier strikes = () -> sounds.stream().filter(e -> e.sound() == SoundEvents.LIGHTNING_BOLT_THUNDER && e.x() < 0).count();
		// With TNT_EXPLODES off, 30 ticks pass with no echo or strike, so both effects pause
		// rather than run silently.
		s.getGameRules().set(GameRules.TNT_EXPLODES, false, s);
		s.tick(30);
		assertEquals(0, echoes.getAsLong() + strikes.getAsLong());
		s.getGameRules().set(GameRules.TNT_EXPLODES, true, s);
		// Each pair gives ticks to run and the echo count expected after them; echoes are told
		// apart from strikes by the sign of their x.
		for (int[] t : new int[][] {{5, 0}, {1, 1}, {11, 1}, {1, 2}, {100, 2}}) {
			s.tick(t[0]);
			assertEquals(t[1], echoes.getAsLong()); // at 12 and 24 ticks old
		}
		assertEquals(10, strikes.getAsLong()); // every 8 ticks until 80
	}
}
