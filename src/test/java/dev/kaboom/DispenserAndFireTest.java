/*
 * Checks that the mod's TNT keeps its variant when a dispenser or fire lights it, never becoming
 * plain primed TNT. It also checks that a dispenser fires nothing and keeps its items while the
 * TNT rule is off.
 */
package dev.kaboom;

import static dev.kaboom.TntVariant.*;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import java.util.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.core.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;

class DispenserAndFireTest {
	@TempDir Path folder;

	/** Powers a dispenser holding two TNT_2X from below; gives what is left. */
	static ItemStack dispenser(TestWorld w, BlockPos pos, Direction facing) {
		var l = w.level();
		l.setBlockAndUpdate(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, facing));
		var dispenser = (DispenserBlockEntity) l.getBlockEntity(pos);
		dispenser.setItem(0, new ItemStack(Kaboom.ITEMS.get(TNT_2X), 2));
		l.setBlockAndUpdate(pos.below(), Blocks.REDSTONE_BLOCK.defaultBlockState());
		// Four ticks let the redstone block power the dispenser and its scheduled dispense run.
		w.server().tick(4);
		return dispenser.getItem(0);
	}

	static Direction primedFacing(TestWorld w, BlockPos pos) {
		var lit = w.level().getEntitiesOfClass(KaboomTntEntity.class, new AABB(pos));
		assertEquals(TNT_2X, lit.getFirst().variant());
		// Reads the facing carried on the primed entity's block state.
		return lit.getFirst().getBlockState().getValue(KaboomTntBlock.FACING);
	}

	@Test
	void dispenserPrimesTheVariantFacingItsWayAndUsesOneItem() {
		TestWorld w = TestWorld.start(folder);
		BlockPos east = new BlockPos(3, 1, 0), up = new BlockPos(3, 1, 6), off = new BlockPos(3, 1, 12);
		assertEquals(1, dispenser(w, east, Direction.EAST).getCount());
		// A dispenser facing east primes the TNT one block east, facing east. Facing up there is
		// no horizontal direction, and the TNT faces north.
		assertEquals(Direction.EAST, primedFacing(w, east.offset(1, 0, 0)));
		assertEquals(1, dispenser(w, up, Direction.UP).getCount());
		assertEquals(Direction.NORTH, primedFacing(w, up.above()));

		// With TNT_EXPLODES off, both items remain and no primed TNT appears within two blocks.
		w.server().getGameRules().set(GameRules.TNT_EXPLODES, false, w.server());
		assertEquals(2, dispenser(w, off, Direction.EAST).getCount());
		assertTrue(w.level().getEntitiesOfClass(PrimedTnt.class, new AABB(off).inflate(2)).isEmpty());
	}

	@Test
	void fireLightsKaboomTntAsItsVariantNeverAsPlainTnt() {
		TestWorld w = TestWorld.start(folder);
		var l = w.level();
		BlockPos fire = new BlockPos(3, 1, 0);
		List<BlockPos> around = List.of(fire.offset(1, 0, 0), fire.offset(-1, 0, 0), fire.offset(0, 0, 1), fire.offset(0, 0, -1));
		around.forEach(p -> l.setBlockAndUpdate(p, Kaboom.BLOCKS.get(SLOW_TNT).defaultBlockState()));
		l.setBlockAndUpdate(fire, Blocks.FIRE.defaultBlockState());
		Set<KaboomTntEntity> lit = new HashSet<>();
		// Fire lights blocks at random, so the loop runs up to 2000 ticks until four have primed.
		// The set removes entities seen on several ticks, and assertInstanceOf fails at once on
		// any plain primed TNT.
		for (int i = 0; i < 2000 && lit.size() < 4; i++) {
			w.server().tick(1);
			for (var t : l.getEntitiesOfClass(PrimedTnt.class, new AABB(fire).inflate(3))) lit.add(assertInstanceOf(KaboomTntEntity.class, t));
		}
		assertTrue(lit.size() == 4 && lit.stream().allMatch(t -> t.variant() == SLOW_TNT));
	}
}
