/*
 * Tests the remote detonator: linking it to a TNT block by using it on that block, firing it from
 * far away, the message for each problem, the explosion rule, and the link lasting through a
 * restart. The use helper makes one use, ticks past the cooldown and returns the latest overlay
 * message. glints reads the stack's foil, which shows whether the stack is linked.
 */
package dev.kaboom;

import static dev.kaboom.TntVariant.*;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;

class RemoteDetonatorTest {
	@TempDir Path folder;
	static final InteractionHand HAND = InteractionHand.MAIN_HAND;

	/** Uses the detonator on pos (in the air if null), waits out its cooldown and gives what it said. */
	static String use(ServerPlayer player, BlockPos pos) {
		// A null position uses the item in the air; otherwise it is used on the top face of pos.
		if (pos == null) player.gameMode.useItem(HAND); else player.gameMode.useItemOn(HAND, pos, Direction.UP);
		// Twenty ticks let the cooldown run out, so the next use is not refused.
		player.level().getServer().tick(20);
		return player.overlayMessages().getLast().getString();
	}

	static boolean glints(ItemStack s) { return s.getItem().isFoil(s); }
	static void place(TestWorld w, BlockPos pos, TntVariant v) { w.level().setBlockAndUpdate(pos, Kaboom.BLOCKS.get(v).defaultBlockState()); }

	@Test
	void detonatorFiresAFarBlockAsItsVariantAndForgetsTheLink() {
		TestWorld w = TestWorld.start(folder);
		var p = w.player();
		var l = w.level();
		// x=400 lies in chunk 25 (400/16), the chunk whose ticket is checked below.
		BlockPos far = new BlockPos(400, 1, 0);
		place(w, far, FAST_TNT);
		p.teleportTo(400.5, 1, 3.5);
		ItemStack second = w.hold(Kaboom.REMOTE_DETONATOR);
		// The stack held first is linked here and set aside until the end of the test.
		use(p, far);
		ItemStack first = w.hold(Kaboom.REMOTE_DETONATOR);
		assertEquals("Detonator linked to TNT at 400, 1, 0", use(p, far));
		assertTrue(glints(first));
		p.teleportTo(0.5, 1, 0.5);
		w.server().tick(1);

		p.gameMode.useItem(HAND);
		// Firing from the origin removes the far block and clears the link, so the glint goes.
		assertTrue(l.getBlockState(far).isAir() && !glints(first));
		assertEquals(FAST_TNT, l.getEntitiesOfClass(KaboomTntEntity.class, new AABB(far)).getFirst().variant());
		// A chunk ticket at chunk (25,0) keeps the far TNT ticking while the player is away.
		assertTrue(l.getChunkSource().tickets().stream().anyMatch(t -> t.pos().equals(new ChunkPos(25, 0))));
		w.server().tick(20); // the fuse, and the detonator's cooldown
		// The fast variant's blast has removed the block below it.
		assertTrue(l.getBlockState(far.below()).isAir());

		BlockPos slow = far.above(4);
		place(w, slow, SLOW_TNT);
		p.teleportTo(400.5, 1, 3.5);
		use(p, slow);
		p.teleportTo(0.5, 1, 0.5);
		w.server().tick(1);
		p.gameMode.useItem(HAND);
		w.server().tick(400); // outlasts a portal ticket
		// The slow TNT also goes off away from the player, so nothing is left within 8 blocks.
		assertTrue(l.getEntitiesOfClass(KaboomTntEntity.class, new AABB(slow).inflate(8)).isEmpty());

		// A new block at the old spot does not bring back the old link: the set-aside stack
		// reports it gone and leaves the block unlit.
		place(w, far, FAST_TNT);
		p.setItemInHand(HAND, second);
		assertEquals("The linked TNT is gone", use(p, null));
		assertTrue(l.getBlockState(far).is(Kaboom.BLOCKS.get(FAST_TNT)));
	}

	@Test
	void detonatorUnlinksReportsProblemsHonoursTheRuleAndSurvivesARestart() {
		TestWorld w = TestWorld.start(folder);
		ServerPlayer p = w.player();
		BlockPos a = new BlockPos(3, 1, 0), b = new BlockPos(-3, 1, 0);
		ItemStack stack = w.hold(Kaboom.REMOTE_DETONATOR);
		assertEquals("This detonator is not linked to any TNT", use(p, null));
		w.level().setBlockAndUpdate(a, Blocks.TNT.defaultBlockState());
		// Vanilla TNT can be linked too, and using the detonator on the linked block again unlinks
		// it.
		use(p, a);
		assertEquals("Detonator unlinked", use(p, a));
		assertFalse(glints(stack));

		place(w, b, TNT_2X);
		use(p, b);
		// Swapping the 2x block for a 4x one at the same spot counts as the linked TNT being gone,
		// and so does breaking it.
		place(w, b, TNT_4X);
		assertEquals("The linked TNT is gone", use(p, null));
		use(p, b);
		p.gameMode.destroyBlock(b);
		assertEquals("The linked TNT is gone", use(p, null));

		use(p, a);
		var s = w.server();
		// A player in the Nether holding the same stack gets the dimension message.
		var elsewhere = s.addPlayer(s.getLevel(MinecraftServer.NETHER), 0.5, 1, 0.5, GameType.SURVIVAL);
		elsewhere.setItemInHand(HAND, stack);
		assertEquals("The linked TNT is in another dimension", use(elsewhere, null));
		s.getGameRules().set(GameRules.TNT_EXPLODES, false, s);
		// With the rule off, firing leaves the TNT in place and keeps the link.
		p.gameMode.useItem(HAND);
		assertTrue(w.level().getBlockState(a).is(Blocks.TNT) && glints(stack));
		s.getGameRules().set(GameRules.TNT_EXPLODES, true, s);
		s.stop();

		// After a restart from the same folder, the stack's link still fires the vanilla TNT,
		// which becomes a PrimedTnt.
		TestWorld again = TestWorld.start(folder);
		again.player().setItemInHand(HAND, stack);
		assertEquals("Boom!", use(again.player(), null));
		assertFalse(again.level().getEntitiesOfClass(PrimedTnt.class, new AABB(a)).isEmpty());
	}
}
