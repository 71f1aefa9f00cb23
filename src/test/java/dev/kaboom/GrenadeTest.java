/*
 * Tests grenades thrown straight down at the thrower's feet. A throw uses up the item, starts a
 * cooldown and bursts 50 ticks later. Fire, ice, slime, repulsion, smoke and confetti kinds are
 * checked against pigs and players placed nearby, with walls, water and game rules set beforehand
 * to decide which targets should be reached.
 */
package dev.kaboom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/** Grenades thrown by a player looking at its feet, bursting among targets around it. */
class GrenadeTest {
	@TempDir
	Path folder;

	/**
	 * Spawns a pig at height 1 at the given x and z and adds it to the level, so a burst can find
	 * it.
	 */
	private static LivingEntity pig(TestWorld world, double x, double z) {
		LivingEntity pig = EntityTypes.PIG.create(world.level(), null);
		pig.setPos(x, 1, z);
		world.level().addFreshEntity(pig);
		return pig;
	}

	/** Throws the grenade at the player's feet and ticks until it bursts. */
	private static void burst(TestWorld world, GrenadeItem.Kind kind) {
		world.player().setXRot(90);
		world.hold(Kaboom.GRENADES.get(kind));
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		// 50 ticks matches the grenade's 50-tick timer checked in the first test.
		world.server().tick(50);
	}

	@Test
	void grenadesAreThrownUsedUpAndOnlyThePlainOneNeedsTheTntRule() {
		TestWorld world = TestWorld.start(folder);
		// With TNT_EXPLODES off the plain grenade fails and the stack keeps its one item.
		world.server().getGameRules().set(GameRules.TNT_EXPLODES, false, world.server());
		ItemStack plain = world.hold(Kaboom.GRENADES.get(GrenadeItem.Kind.NORMAL));
		assertEquals(InteractionResult.FAIL, world.player().gameMode.useItem(InteractionHand.MAIN_HAND));
		assertEquals(1, plain.getCount());

		world.server().getGameRules().set(GameRules.TNT_EXPLODES, true, world.server());
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		assertTrue(plain.isEmpty());
		// The cooldown is checked on a new stack of the same item, so it belongs to the item, not
		// to the thrown stack.
		assertTrue(world.player().getCooldowns().isOnCooldown(new ItemStack(Kaboom.GRENADES.get(GrenadeItem.Kind.NORMAL))));
		PyrotechnicEntity grenade = world.level().getEntitiesOfClass(PyrotechnicEntity.class, new AABB(BlockPos.ZERO).inflate(8)).getFirst();
		assertEquals(50, grenade.remainingTicks());
		world.server().tick(50);
		assertTrue(grenade.isRemoved());
		assertTrue(world.level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.GENERIC_EXPLODE.value()));
	}

	@Test
	void fireAndIceReachLivingTargetsInSightAndChangeBlocks() {
		TestWorld world = TestWorld.start(folder);
		LivingEntity open = pig(world, 3.5, 0.5), shielded = pig(world, 0.5, 3.5);
		// A 3 by 3 stone wall at z = 2, from x = -1 to 1, stands between the burst and the pig at
		// z = 3.5.
		for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++) world.level().setBlockAndUpdate(new BlockPos(x, y, 2), Blocks.STONE.defaultBlockState());
		BlockPos water = new BlockPos(-1, 0, -1);
		world.level().setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());

		burst(world, GrenadeItem.Kind.FIRE);
		assertTrue(open.isOnFire() && world.player().isOnFire(), "targets in sight burn, the thrower too");
		assertFalse(shielded.isOnFire(), "a wall shields");
		// The fire burst also sets fire on the ground at (1, 1, 0).
		assertTrue(world.level().getBlockState(new BlockPos(1, 1, 0)).is(Blocks.FIRE));

		burst(world, GrenadeItem.Kind.ICE);
		assertFalse(open.isOnFire());
		// The pig must be slowed and frozen to within 2 ticks of the freezing threshold.
		assertTrue(open.hasEffect(MobEffects.SLOWNESS) && open.getTicksFrozen() >= open.getTicksRequiredToFreeze() - 2);
		assertFalse(world.level().getBlockState(new BlockPos(1, 1, 0)).is(Blocks.FIRE), "ice puts fire out");
		assertTrue(world.level().getBlockState(water).is(Blocks.FROSTED_ICE));
		// After 120 more ticks the frosted ice has melted back to water.
		world.server().tick(120);
		assertTrue(world.level().getBlockState(water).is(Blocks.WATER), "frosted ice melts later");
	}

	@Test
	void playersAreTargetsOnlyOutsideCreativeAndUnderPvp() {
		TestWorld world = TestWorld.start(folder);
		ServerPlayer other = world.server().addPlayer(world.level(), 2.5, 1, 0.5, GameType.SURVIVAL);
		ServerPlayer creative = world.server().addPlayer(world.level(), -1.5, 1, 0.5, GameType.CREATIVE);
		// With PVP off, the thrower still gets the slime effect, but the other survival player
		// does not.
		world.server().getGameRules().set(GameRules.PVP, false, world.server());
		burst(world, GrenadeItem.Kind.SLIME);
		assertTrue(world.player().getDeltaMovement().y > 0.5 && world.player().hasEffect(MobEffects.SLOW_FALLING), "the thrower always");
		assertFalse(other.hasEffect(MobEffects.SLOW_FALLING), "no other player without PVP");

		world.server().getGameRules().set(GameRules.PVP, true, world.server());
		world.server().tick(100);
		burst(world, GrenadeItem.Kind.REPULSION);
		// The other player at x = 2.5 must be pushed toward +x, away from the burst, while the
		// creative player at x = -1.5 is left alone.
		assertTrue(other.hasEffect(MobEffects.SLOW_FALLING) && other.getDeltaMovement().x > 0, "pushed up and away");
		assertFalse(creative.hasEffect(MobEffects.SLOW_FALLING));
	}

	@Test
	void smokeStaysAndBlindsInItsDyeColour() {
		TestWorld world = TestWorld.start(folder);
		LivingEntity pig = pig(world, 1.5, 0.5);
		world.player().setXRot(90);
		ItemStack dyed = new ItemStack(Kaboom.GRENADES.get(GrenadeItem.Kind.SMOKE));
		dyed.set(DataComponents.DYED_COLOR, new DyedItemColor(DyeColor.RED.getTextureDiffuseColor()));
		world.player().setItemInHand(InteractionHand.MAIN_HAND, dyed);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		world.server().tick(60);
		PyrotechnicEntity smoke = world.level().getEntitiesOfClass(PyrotechnicEntity.class, new AABB(BlockPos.ZERO).inflate(8)).getFirst();
		assertTrue(smoke.isSmoking() && pig.hasEffect(MobEffects.BLINDNESS));
		assertTrue(world.level().particles.stream().anyMatch(p -> p.options() instanceof ColorParticleOption c
				&& c.getType() == Kaboom.COLORED_SIGNAL_SMOKE && c.color() == (DyeColor.RED.getTextureDiffuseColor() | 0xFF000000)));
		// 60 + 190 = 250 ticks after the throw, which is 50 until the burst plus 200 of smoke, the
		// entity is gone.
		world.server().tick(190);
		assertTrue(smoke.isRemoved(), "smokes for 200 ticks after bursting");

		// An undyed smoke grenade shows campfire signal smoke particles.
		burst(world, GrenadeItem.Kind.SMOKE);
		assertTrue(world.level().particles.stream().anyMatch(p -> p.options() == ParticleTypes.CAMPFIRE_SIGNAL_SMOKE));
		burst(world, GrenadeItem.Kind.CONFETTI);
		// A confetti burst leaves 80 confetti entities within 16 blocks.
		assertEquals(80, world.level().getEntitiesOfClass(ConfettiEntity.class, new AABB(BlockPos.ZERO).inflate(16)).size());
	}
}
