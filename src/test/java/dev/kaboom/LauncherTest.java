/*
 * Exercises the rocket launcher, potato launcher and flare gun through the server side of a
 * trigger pull, and in one test through a client that turns a held attack button into pulls. The
 * tests check cadence and cooldowns, ammunition order with the offhand before the inventory, the
 * creative exemption, what potatoes do on impact, and how flares stick, light and burn out. Each
 * test starts its own world in the temporary folder. Projectiles are counted within 100 blocks of
 * the origin, so earlier shots in the same test stay in the count until they are removed.
 */
package dev.kaboom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/** Launchers and the flare gun, fired the way the client's trigger fires them. */
class LauncherTest {
	/**
	 * Mouse button 0, the key the client is told is pressed or released as the attack input.
	 */
	private static final InputConstants.Key ATTACK = InputConstants.Type.MOUSE.getOrCreate(0);

	@TempDir
	Path folder;

	private static <T extends Entity> List<T> around(TestWorld world, Class<T> type) {
		// The unit box at the origin inflated by 100 runs from -100 to 101 on each axis, a
		// 201-block cube.
		return world.level().getEntitiesOfClass(type, new AABB(BlockPos.ZERO).inflate(100));
	}

	/** The server's end of a trigger pull. */
	private static void pull(TestWorld world) {
		ServerPlayNetworking.receive(world.player(), new FireLauncherPayload());
	}

	@Test
	void heldTriggerFiresAtOnceThenAtTheWeaponsCadence() {
		TestWorld world = TestWorld.start(folder);
		world.player().setGameMode(GameType.CREATIVE);
		// Pairs a client with this server and player, so that ticking the client can turn the held
		// attack key into pulls.
		Minecraft client = Minecraft.start(world.server(), world.player());
		world.hold(Kaboom.ROCKET_LAUNCHER);
		world.ticks(client, 1); // a released trigger, whatever an earlier world left
		client.input(ATTACK, true);
		// The trigger is held from the first of these ten ticks, so a 4-tick cadence fires at
		// ticks 0, 4 and 8.
		world.ticks(client, 10);
		assertEquals(3, around(world, FireworkRocketEntity.class).size(), "shots at ticks 0, 4 and 8");

		world.hold(Kaboom.POTATO_LAUNCHER);
		// Switching weapons while the trigger is still held does not reset the wait, so the potato
		// does not fire yet.
		world.ticks(client, 1);
		assertTrue(around(world, PotatoEntity.class).isEmpty(), "a held trigger keeps its cadence");
		client.input(ATTACK, false);
		world.ticks(client, 1);
		client.input(ATTACK, true);
		world.ticks(client, 1);
		assertEquals(1, around(world, PotatoEntity.class).size(), "a released trigger fires again at once");

		world.hold(Kaboom.FLARE_GUN);
		// Shots after the 3-tick wait fall at ticks 3, 23 and 43, giving three flares within 44
		// ticks.
		world.ticks(client, 44);
		assertEquals(3, around(world, PyrotechnicEntity.class).size(), "after the launcher's 3 ticks, the flare gun fires every 20th tick");

		// An open screen, a free mouse, spectator mode and an item in use are each held for 40
		// ticks, and the flare count must stay at 3 through all of them.
		client.setScreen(new Object());
		client.input(ATTACK, true);
		world.ticks(client, 40);
		client.setScreen(null);
		client.mouseHandler.releaseMouse();
		KeyMapping.set(ATTACK, true); // held down: a press on a free mouse would only grab it
		world.ticks(client, 40);
		client.mouseHandler.grabMouse();
		world.player().setGameMode(GameType.SPECTATOR);
		world.ticks(client, 40);
		assertEquals(3, around(world, PyrotechnicEntity.class).size(), "nothing is sent behind a screen, with a free mouse or while spectating");

		world.player().setGameMode(GameType.CREATIVE);
		// The sparkler is a held-use item, so using it in the offhand keeps the player busy using
		// it for the next 40 ticks.
		world.player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Kaboom.SPARKLER));
		world.player().gameMode.useItem(InteractionHand.OFF_HAND);
		world.ticks(client, 40);
		assertEquals(3, around(world, PyrotechnicEntity.class).size(), "nor while using an item");
	}

	@Test
	void launchersTakeAmmunitionOffhandFirstAndLockOutWithoutIt() {
		TestWorld world = TestWorld.start(folder);
		// One rocket in the offhand and two in slot 5 make the order visible: the first shot
		// empties the offhand and the next takes from slot 5.
		world.player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FIREWORK_ROCKET));
		world.player().getInventory().setItem(5, new ItemStack(Items.FIREWORK_ROCKET, 2));
		ItemStack launcher = world.hold(Kaboom.ROCKET_LAUNCHER);
		pull(world);
		assertTrue(world.player().getOffhandItem().isEmpty(), "offhand first");
		// The shot's game time is stored in the launcher's custom data under KaboomLastShot; -1 is
		// only the fallback when the key is absent.
		assertEquals(world.level().getGameTime(), launcher.get(DataComponents.CUSTOM_DATA).copyTag().getLongOr("KaboomLastShot", -1));
		// Each survival shot costs one point of durability.
		assertEquals(1, launcher.getDamageValue());
		assertTrue(world.level().particles.stream().anyMatch(p -> p.options() == ParticleTypes.ELECTRIC_SPARK));
		FireworkRocketEntity rocket = around(world, FireworkRocketEntity.class).getFirst();
		assertFalse(rocket.getItem().get(DataComponents.FIREWORKS).explosions().isEmpty(), "a plain rocket gets a burst");
		pull(world);
		// A second pull in the same tick falls inside the 4-tick cooldown, so there is still only
		// one rocket.
		assertEquals(1, around(world, FireworkRocketEntity.class).size(), "4-tick cooldown");
		// After 4 ticks the cooldown has passed, and the next shot takes one of the two rockets in
		// slot 5.
		world.server().tick(4);
		pull(world);
		assertEquals(1, world.player().getInventory().getItem(5).getCount(), "then the inventory");
		// Sixty ticks are enough for both rockets to burst and be removed.
		world.server().tick(60);
		assertTrue(around(world, FireworkRocketEntity.class).isEmpty(), "rockets burst");

		world.player().getInventory().setItem(5, ItemStack.EMPTY);
		ItemStack potatoes = world.hold(Kaboom.POTATO_LAUNCHER);
		pull(world);
		assertEquals("No potatoes to fire", world.player().overlayMessages().getLast().getString());
		world.player().getInventory().setItem(7, new ItemStack(Items.POTATO));
		// The empty pull starts a 12-tick lockout: after 11 ticks a pull still fires nothing, and
		// after the 12th it fires.
		world.server().tick(11);
		pull(world);
		assertTrue(around(world, PotatoEntity.class).isEmpty(), "12-tick lockout");
		world.server().tick(1);
		pull(world);
		assertEquals(1, around(world, PotatoEntity.class).size());

		world.player().setGameMode(GameType.CREATIVE);
		world.server().tick(4);
		pull(world);
		// The creative shot spends no durability either, so damage stays at the 1 from the
		// survival shot.
		assertEquals(2, around(world, PotatoEntity.class).size(), "creative needs no ammunition");
		assertEquals(1, potatoes.getDamageValue());
	}

	@Test
	void potatoesHurtPlantAndBreakApart() {
		TestWorld world = TestWorld.start(folder);
		// A pitch of 90 aims straight down at the farmland under the player.
		world.player().setXRot(90);
		world.player().getInventory().setItem(8, new ItemStack(Items.POTATO, 8));
		world.level().setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.FARMLAND.defaultBlockState());
		world.hold(Kaboom.POTATO_LAUNCHER);
		pull(world);
		world.server().tick(3);
		assertTrue(world.level().getBlockState(new BlockPos(0, 1, 0)).is(Blocks.POTATOES), "planted on farmland");
		assertTrue(around(world, PotatoEntity.class).isEmpty(), "broken apart on the hit");

		// A pitch of 20 sends the shot along +Z to the pig at z=3.5, with the second player
		// standing behind it at z=6.5.
		world.player().setXRot(20);
		LivingEntity pig = EntityTypes.PIG.create(world.level(), null);
		pig.setPos(0.5, 1, 3.5);
		world.level().addFreshEntity(pig);
		ServerPlayer other = world.server().addPlayer(world.level(), 0.5, 1, 6.5, GameType.SURVIVAL);
		// Four ticks clear the launcher's wait between pulls.
		world.server().tick(4);
		pull(world);
		world.server().tick(3);
		// A pig starts at 20 health, so 18 means the potato dealt 2.
		assertEquals(18, pig.getHealth(), 1.0E-4);
		assertTrue(pig.getDeltaMovement().z > 0, "pushed along the shot");
		pig.discard();
		world.player().setXRot(8);
		// With PVP off, the low shot at pitch 8 reaches the other player but must not hurt them.
		world.server().getGameRules().set(GameRules.PVP, false, world.server());
		world.server().tick(4);
		pull(world);
		world.server().tick(5);
		assertEquals(20, other.getHealth(), 1.0E-4, "players only under PVP");

		// A yaw of 180 aims north, away from the stone, the pig and the other player.
		world.player().setYRot(180);
		world.server().tick(4);
		pull(world);
		PotatoEntity potato = around(world, PotatoEntity.class).getFirst();
		// 161 ticks is one past the 160-tick lifetime.
		world.server().tick(161);
		assertTrue(potato.isRemoved(), "gone after 160 ticks");
	}

	@Test
	void flaresStickLightAndBurn() {
		TestWorld world = TestWorld.start(folder);
		ItemStack gun = world.hold(Kaboom.FLARE_GUN);
		pull(world);
		// The empty pull only shows the message, and the 12-tick wait below lets its lockout lapse
		// before the real shot.
		assertEquals("No signal flares to fire", world.player().overlayMessages().getLast().getString());
		world.player().getInventory().setItem(3, new ItemStack(Kaboom.SIGNAL_FLARE, 2));
		world.player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Kaboom.SIGNAL_FLARE));
		world.server().tick(12);
		// A stone column at z=10, from height 1 to 3, gives the flare a wall to stick to, and the
		// pig at z=9.2 stands right against it.
		for (int y = 1; y <= 3; y++) world.level().setBlockAndUpdate(new BlockPos(0, y, 10), Blocks.STONE.defaultBlockState());
		LivingEntity pig = EntityTypes.PIG.create(world.level(), null);
		pig.setPos(0.5, 1, 9.2);
		world.level().addFreshEntity(pig);
		world.player().setXRot(8);
		pull(world);
		assertTrue(world.player().getOffhandItem().isEmpty(), "offhand first");
		assertEquals(1, gun.getDamageValue());
		// Unlike the rocket launcher's stored timestamp, the flare gun puts the stack on the
		// player's item cooldowns.
		assertTrue(world.player().getCooldowns().isOnCooldown(gun));
		world.server().tick(5);
		PyrotechnicEntity flare = around(world, PyrotechnicEntity.class).getFirst();
		assertTrue(flare.isLitFlare(), "it sticks and lights where it hits");
		assertTrue(world.level().getBlockState(flare.blockPosition()).is(Kaboom.SIGNAL_LIGHT));
		// 15 is the highest block light level.
		assertEquals(15, world.level().getBlockState(flare.blockPosition()).getLightEmission());
		world.server().tick(20);
		assertTrue(pig.isOnFire(), "living things touching it burn");
		BlockPos light = flare.blockPosition();
		// After 600 more ticks the flare has burnt out; the light block is checked 20 ticks after
		// that.
		world.server().tick(600);
		assertTrue(flare.isRemoved());
		world.server().tick(20);
		assertTrue(world.level().getBlockState(light).isAir(), "the light goes once no lit flare is near");
	}
}
