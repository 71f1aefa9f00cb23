/*
 * Drives the custom TNT block through a player's actions in a fresh test world: placing it,
 * lighting it with flint and steel, and lighting it with a launcher's potato. Each test then reads
 * the block state at the spot and the KaboomTntEntity found in that block's box. Every test starts
 * its own world in the temporary folder, so no state carries over between tests.
 */
package dev.kaboom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;

class KaboomTntBlockTest {
	/**
	 * JUnit gives each test a fresh temporary directory, and TestWorld.start builds the world
	 * inside it.
	 */
	@TempDir
	Path folder;

	@Test
	void flintAndSteelLightsThePlacedBlockAsItsVariant() {
		TestWorld world = TestWorld.start(folder);
		// The block goes on top of the ground at (3,0,0), so it sits at (3,1,0), the position
		// every later check reads.
		BlockPos ground = new BlockPos(3, 0, 0), pos = ground.above();
		world.player().setYRot(90); // looking west, so the block faces west
		world.hold(Kaboom.ITEMS.get(TntVariant.TNT_2X));
		// Using the held block item on the ground's top face places it, as a right click would.
		world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, ground, Direction.UP);
		assertEquals(Direction.WEST, world.level().getBlockState(pos).getValue(KaboomTntBlock.FACING));

		world.hold(Items.FLINT_AND_STEEL);
		// Flint and steel used on the placed block is expected to turn it into a primed entity
		// rather than start a fire.
		world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);

		assertTrue(world.level().getBlockState(pos).isAir());
		// An AABB built from a BlockPos covers exactly that one block, so only an entity primed in
		// place is counted.
		var lit = world.level().getEntitiesOfClass(KaboomTntEntity.class, new net.minecraft.world.phys.AABB(pos));
		assertEquals(1, lit.size());
		assertEquals(TntVariant.TNT_2X, lit.getFirst().variant());
		// 80 ticks is the fuse this test expects from the 2x variant when it is lit by flint and
		// steel.
		assertEquals(80, lit.getFirst().getFuse());
		assertEquals(Direction.WEST, lit.getFirst().getBlockState().getValue(KaboomTntBlock.FACING));
		assertEquals(world.player(), lit.getFirst().getOwner());
	}

	@Test
	void nothingIsLitWhileTntExplodesIsOff() {
		TestWorld world = TestWorld.start(folder);
		// With TNT_EXPLODES false, lighting is refused outright: the block stays and no entity
		// appears.
		world.server().getGameRules().set(GameRules.TNT_EXPLODES, false, world.server());
		BlockPos pos = new BlockPos(3, 1, 0);
		world.level().setBlockAndUpdate(pos, Kaboom.BLOCKS.get(TntVariant.TNT_2X).defaultBlockState());
		world.hold(Items.FLINT_AND_STEEL);
		world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);

		assertTrue(world.level().getBlockState(pos).is(Kaboom.BLOCKS.get(TntVariant.TNT_2X)));
		// The box is widened by 2 on every side, so an entity that spawned and drifted off the
		// block would still be found.
		assertTrue(world.level().getEntitiesOfClass(KaboomTntEntity.class, new net.minecraft.world.phys.AABB(pos).inflate(2)).isEmpty());
	}

	@Test
	void onlyABurningProjectileLightsIt() {
		TestWorld world = TestWorld.start(folder);
		// The potato flies along +Z from the player toward the block at z=6, and the fire at z=3
		// lies on that path for the second shot.
		BlockPos pos = new BlockPos(0, 2, 6), fire = new BlockPos(0, 2, 3);
		world.level().setBlockAndUpdate(pos, Kaboom.BLOCKS.get(TntVariant.TNT_2X).defaultBlockState());
		// Creative mode lets the launcher fire with no potatoes in the inventory.
		world.player().setGameMode(GameType.CREATIVE);
		world.hold(Kaboom.POTATO_LAUNCHER);
		// Hands the server the trigger packet directly, as the client would send it.
		ServerPlayNetworking.receive(world.player(), new FireLauncherPayload());
		// Twelve ticks cover the flight and the launcher's 12-tick wait before the next pull.
		world.server().tick(12);
		assertTrue(world.level().getBlockState(pos).is(Kaboom.BLOCKS.get(TntVariant.TNT_2X)), "a cold potato only breaks apart");

		// Fire needs a solid block under it, so stone is placed first.
		world.level().setBlockAndUpdate(fire.below(), Blocks.STONE.defaultBlockState());
		world.level().setBlockAndUpdate(fire, Blocks.FIRE.defaultBlockState());
		ServerPlayNetworking.receive(world.player(), new FireLauncherPayload());
		world.server().tick(12);
		var lit = world.level().getEntitiesOfClass(KaboomTntEntity.class, new net.minecraft.world.phys.AABB(pos));
		// getFirst throws on an empty list, so this also fails when nothing was lit.
		assertEquals(TntVariant.TNT_2X, lit.getFirst().variant(), "one shot through fire lights it");
		assertEquals(world.player(), lit.getFirst().getOwner());
	}
}
