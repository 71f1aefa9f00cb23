/*
 * Uses the party items as a player would: the confetti cannon and its pieces, dynamite, the
 * firecracker, party rocket and fountain firework, and the sparkler. Confetti is checked for
 * falling, stacking, sliding off edges, being tossed by blasts only while moving, its two
 * lifetimes, the 250-piece cap and not being saved. Each test starts a fresh world in the
 * temporary folder. The helpers find confetti and thrown pyrotechnics within 64 blocks of the
 * player's block and spawn single pieces at exact spots.
 */
package dev.kaboom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/** The party items and confetti, used as a player uses them. */
class PartyTest {
	@TempDir
	Path folder;

	private static List<ConfettiEntity> confetti(TestWorld world) {
		// The player's unit block box inflated by 64 gives a cube 129 blocks across.
		return world.level().getEntitiesOfClass(ConfettiEntity.class, new AABB(world.player().blockPosition()).inflate(64));
	}

	private static ConfettiEntity piece(TestWorld world, double x, double y, double z) {
		ConfettiEntity piece = new ConfettiEntity(Kaboom.CONFETTI, world.level());
		piece.setColor(0xFF456E);
		piece.setPos(x, y, z);
		world.level().addFreshEntity(piece);
		return piece;
	}

	private static PyrotechnicEntity thrown(TestWorld world) {
		// getFirst throws when nothing was thrown, so a missing throw fails the test at once.
		return world.level().getEntitiesOfClass(PyrotechnicEntity.class, new AABB(world.player().blockPosition()).inflate(64)).getFirst();
	}

	@Test
	void confettiCannonSpraysPiecesThatComeToRest() {
		TestWorld world = TestWorld.start(folder);
		// A yaw of 180 faces -Z, which is why every piece must move with negative z velocity.
		world.player().setYRot(180);
		ItemStack cannon = world.hold(Kaboom.CONFETTI_CANNON);
		assertEquals(InteractionResult.SUCCESS, world.player().gameMode.useItem(InteractionHand.MAIN_HAND));
		List<ConfettiEntity> pieces = confetti(world);
		assertEquals(56, pieces.size());
		assertEquals(1, cannon.getDamageValue());
		assertTrue(world.player().getCooldowns().isOnCooldown(cannon));
		assertTrue(pieces.stream().allMatch(p -> p.getDeltaMovement().z < 0 && p.getItem().get(DataComponents.DYED_COLOR) != null));

		// Two hundred ticks let every piece land, and none may have expired yet.
		world.server().tick(200);
		assertEquals(56, confetti(world).size());
		for (ConfettiEntity piece : pieces) {
			assertTrue(piece.onGround() && piece.getDeltaMovement().lengthSqr() == 0, piece.toString());
			// The floor's top is at y=1; the 1e-6 allows for floating-point error.
			assertTrue(piece.getY() >= 1.0 - 1.0E-6, "no piece sinks into the ground or another piece");
		}
		// Resting pieces are never picked up, so no confetti item may reach the inventory.
		assertTrue(world.player().getInventory().getNonEquipmentItems().stream().noneMatch(s -> s.is(Kaboom.CONFETTI_PIECE)));
		// A small blast at ground level next to the resting pieces.
		world.level().explode(null, world.player().getX(), 0.5, world.player().getZ(), 1.0F, false, Level.ExplosionInteraction.TNT);
		assertTrue(pieces.stream().allMatch(p -> p.isAlive() && p.getDeltaMovement().lengthSqr() == 0), "resting pieces are left alone");

		// 200 + 1000 makes 1200 ticks, the resting lifetime the message names.
		world.server().tick(1000);
		assertTrue(confetti(world).isEmpty(), "pieces vanish after 1200 ticks");
	}

	@Test
	void piecesStackSlideOffEdgesAndAreTossedByExplosionsWhileMoving() {
		TestWorld world = TestWorld.start(folder);
		// The stone at (5,1,5) has its top at y=2 and its west face at x=5.
		world.level().setBlockAndUpdate(new BlockPos(5, 1, 5), Blocks.STONE.defaultBlockState());
		// Two pieces dropped 0.3 apart at the same x and z: the upper one must land on the lower
		// one's top, not pass through it.
		ConfettiEntity lower = piece(world, 8.5, 1.0, 8.5), upper = piece(world, 8.5, 1.3, 8.5);
		// The edge piece at x=4.96 sits just west of the stone's face, so less than half of it
		// rests on the stone; the one at x=5.2 lies further over it.
		ConfettiEntity edge = piece(world, 4.96, 2.05, 5.5), supported = piece(world, 5.2, 2.2, 5.5);
		world.server().tick(60);
		assertEquals(lower.getBoundingBox().maxY, upper.getY(), 1.0E-3, "a piece lands on the piece below it");
		assertEquals(2.0, supported.getY(), 1.0E-3);
		assertEquals(1.0, edge.getY(), 1.0E-3, "less than half supported, it slides off the edge");

		ConfettiEntity falling = piece(world, 8.5, 3.0, 8.5);
		// Two ticks after it was dropped from y=3, the piece is still falling when the blast goes
		// off below it.
		world.server().tick(2);
		world.level().explode(null, 8.5, 2.0, 8.5, 1.0F, false, Level.ExplosionInteraction.TNT);
		assertTrue(falling.getDeltaMovement().y >= 0.12, "a moving piece is tossed up");
		// The resting lower piece beside the blast must not move.
		assertEquals(0, lower.getDeltaMovement().lengthSqr());

		// Dropped from y=200, this piece is still falling when its 120-tick lifetime for unsettled
		// pieces ends.
		ConfettiEntity high = piece(world, 20.5, 200, 20.5);
		world.server().tick(121);
		assertTrue(high.isRemoved(), "a piece that never settles vanishes after 120 ticks");
	}

	@Test
	void aServerKeepsAtMost250PiecesAndSavesNone() {
		TestWorld world = TestWorld.start(folder);
		// Five uses of 56 pieces make 280, which is 30 over the cap of 250, so the first shot's 30
		// oldest pieces must be gone.
		world.hold(Kaboom.CONFETTI_CANNON);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		List<ConfettiEntity> oldest = confetti(world);
		for (int shot = 0; shot < 4; shot++) {
			world.server().tick(20);
			world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		}
		assertEquals(ConfettiEntity.MAX_COUNT, confetti(world).size());
		assertTrue(oldest.subList(0, 30).stream().allMatch(ConfettiEntity::isRemoved), "the oldest go first");
		// Stopping saves the world, and restarting from the same folder must load no confetti.
		world.server().stop();
		assertTrue(confetti(TestWorld.start(folder)).isEmpty());
	}

	@Test
	void dynamiteIsThrownAndExplodesOnlyUnderTheTntRule() {
		TestWorld world = TestWorld.start(folder);
		ItemStack dynamite = new ItemStack(Kaboom.DYNAMITE, 3);
		world.player().setItemInHand(InteractionHand.MAIN_HAND, dynamite);
		world.server().getGameRules().set(GameRules.TNT_EXPLODES, false, world.server());
		// With the rule off, the throw is refused with FAIL and no stick is used.
		assertEquals(InteractionResult.FAIL, world.player().gameMode.useItem(InteractionHand.MAIN_HAND));
		assertEquals(3, dynamite.getCount());

		world.server().getGameRules().set(GameRules.TNT_EXPLODES, true, world.server());
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		assertEquals(2, dynamite.getCount());
		// A throw uses one stick and puts the stack on cooldown.
		assertTrue(world.player().getCooldowns().isOnCooldown(dynamite));
		PyrotechnicEntity stick = thrown(world);
		world.server().tick(60);
		assertTrue(stick.isRemoved());
		assertTrue(world.level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.GENERIC_EXPLODE.value()));

		world.level().sounds.clear();
		world.server().tick(12);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		// The rule is turned off after the throw, while the stick is in flight.
		world.server().getGameRules().set(GameRules.TNT_EXPLODES, false, world.server());
		world.server().tick(60);
		assertTrue(world.level().sounds.stream().noneMatch(s -> s.sound() == SoundEvents.GENERIC_EXPLODE.value()), "turned off in flight, it just vanishes");
	}

	@Test
	void fireworksPopBurstAndSpray() {
		TestWorld world = TestWorld.start(folder);
		world.player().setGameMode(GameType.CREATIVE);
		world.hold(Kaboom.FIRECRACKER);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		assertEquals(1, world.player().getMainHandItem().getCount(), "a creative player keeps the item");
		world.server().tick(35);
		// Within 35 ticks the firecracker pops, which shows as a flash particle.
		assertTrue(world.level().particles.stream().anyMatch(p -> p.options().getType() == ParticleTypes.FLASH));

		world.hold(Kaboom.PARTY_ROCKET);
		// The party rocket is launched from the top of the block at (3,0,3), not thrown from the
		// hand.
		world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(3, 0, 3), Direction.UP);
		PyrotechnicEntity rocket = thrown(world);
		world.server().tick(35);
		assertTrue(rocket.getY() > 10, "the rocket rises");
		// On the 36th tick the rocket bursts into 64 pieces.
		world.server().tick(1);
		assertEquals(64, confetti(world).size());

		world.hold(Kaboom.FOUNTAIN_FIREWORK);
		assertEquals(InteractionResult.PASS, world.player().gameMode.useItem(InteractionHand.MAIN_HAND), "a fountain is never thrown");
		world.level().setBlockAndUpdate(new BlockPos(6, 1, 6), Blocks.STONE.defaultBlockState());
		// Stone right above (6,0,6) leaves no room on that block's top, so placing there fails.
		assertEquals(InteractionResult.FAIL, world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(6, 0, 6), Direction.UP));
		world.player().gameMode.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(-6, 0, -6), Direction.UP);
		PyrotechnicEntity fountain = thrown(world);
		world.level().particles.clear();
		world.server().tick(159);
		// Placed on (-6,0,-6), the fountain sits at that block's centre x of -5.5 and has not
		// moved.
		assertEquals(-5.5, fountain.getX(), 1.0E-6);
		assertTrue(world.level().particles.stream().filter(p -> p.options().getType() == ParticleTypes.FIREWORK).count() >= 70);
		// It is removed on the 160th tick.
		world.server().tick(1);
		assertTrue(fountain.isRemoved());
	}

	@Test
	void sparklerSparksAndWearsEachTickItIsHeld() {
		TestWorld world = TestWorld.start(folder);
		ItemStack sparkler = world.hold(Kaboom.SPARKLER);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		assertTrue(world.player().isUsingItem());
		// Ten ticks of use wear ten points and give ten sparks, one of each per tick.
		world.server().tick(10);
		assertEquals(10, sparkler.getDamageValue());
		assertEquals(10, world.level().particles.stream().filter(p -> p.options().getType() == ParticleTypes.ELECTRIC_SPARK).count());
		// 10 + 110 makes 120 ticks in all.
		world.server().tick(110);
		assertTrue(sparkler.isEmpty(), "120 ticks of holding use it up");
	}
}
