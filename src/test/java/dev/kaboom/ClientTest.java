/*
 * Exercises the mod's client side against a running world. Client start must register the inspect
 * key, the barrel rotation model property, entity renderers and block tints, and the inspect key's
 * default follows the keyboard layout. The flare inspection raises the hand for a fixed time and
 * ends under several conditions, a launcher shot kicks the hand back and spins the barrel model,
 * and party entities render by kind. Hand poses are read by rendering the main hand into a fresh
 * collector and taking the first submission's matrix.
 */
package dev.kaboom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kaboom.mixin.RangePropertiesAccessor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.CampfireSmokeParticle;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.TntRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.phys.AABB;

/** The mod's client part, run by the stand-in client on the integrated server. */
class ClientTest {
	/**
	 * The raw Y key code, fed to the client as input events to press the inspect binding.
	 */
	private static final InputConstants.Key Y = InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_Y);

	@TempDir
	Path folder;

	private static KeyMapping inspectKey() {
		// Finds the binding by its translation key, so the tests use the same instance the client
		// registered; orElseThrow fails the test if it was never registered.
		return KeyMapping.ALL.stream().filter(k -> k.getName().equals("key.kaboom.inspect")).findFirst().orElseThrow();
	}

	/** The first-person main hand's pose when its item is submitted. */
	private static Matrix4f hand(Minecraft client, float partialTick) {
		// A new collector for each call makes the first submission this call's main-hand item, not
		// one left over from an earlier render.
		SubmitNodeCollector collector = new SubmitNodeCollector();
		client.itemInHandRenderer.renderArmWithItem(client.player, partialTick, InteractionHand.MAIN_HAND,
				client.player.getMainHandItem(), new PoseStack(), collector, 0);
		return collector.submissions().getFirst().pose();
	}

	@Test
	void clientStartRegistersTheClientParts() {
		TestWorld world = TestWorld.start(folder);
		Minecraft.start(world.server(), world.player());
		assertNotNull(inspectKey());
		// Decoding barrel_rotation from an empty map must give a BarrelRotation, which shows the
		// property was registered under the mod's id.
		assertInstanceOf(BarrelRotation.class, RangePropertiesAccessor.kaboomProperties().getValue(Kaboom.id("barrel_rotation")).decode(java.util.Map.of()));
		assertInstanceOf(TntRenderer.class, EntityRendererRegistry.createRenderer(Kaboom.TNT));
		assertInstanceOf(ThrownItemRenderer.class, EntityRendererRegistry.createRenderer(Kaboom.POTATO));
		assertInstanceOf(PartyItemRenderer.class, EntityRendererRegistry.createRenderer(Kaboom.CONFETTI));
		assertInstanceOf(PartyItemRenderer.class, EntityRendererRegistry.createRenderer(Kaboom.PYROTECHNIC));
		for (TntVariant variant : TntVariant.values()) {
			int tint = BlockColorRegistry.getColor(Kaboom.BLOCKS.get(variant).defaultBlockState(), 0);
			// Every variant except MINI_TNT is tinted with its colour made opaque by OR-ing in
			// alpha 0xFF, so a colour of 0x123456 gives 0xFF123456; MINI_TNT returns -1 instead.
			assertEquals(variant == TntVariant.MINI_TNT ? -1 : 0xFF000000 | variant.color, tint, variant.id());
		}
		ItemStack dyed = world.hold(Kaboom.GRENADES.get(GrenadeItem.Kind.SMOKE));
		dyed.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3366FF));
		// A pitch of 90 looks straight down, so the grenade lands at the player's feet.
		world.player().setXRot(90);
		world.player().gameMode.useItem(InteractionHand.MAIN_HAND);
		world.server().tick(60);
		// The burst makes signal smoke whose colour comes from the dye 0x3366FF: red 0x33 scales
		// to 0x33 / 255, and blue 0xFF scales to 1.0.
		var smoke = Minecraft.getInstance().level.particles.stream().filter(p -> p instanceof CampfireSmokeParticle cloud && cloud.signal).findFirst().orElseThrow();
		assertEquals(0x33 / 255F, smoke.getRed(), 1.0E-6);
		assertEquals(1.0F, smoke.getBlue(), 1.0E-6);
		assertTrue(smoke.getSprite().getPath().startsWith("big_smoke_"));
	}

	@Test
	void inspectKeyDefaultsToTheKeyLabelledY() {
		TestWorld world = TestWorld.start(folder);
		Minecraft.start(world.server(), world.player());
		KeyMapping key = inspectKey();
		try {
			// On QWERTZ the key printed Y sits where QWERTY has Z, so firing client start again
			// must move the default binding to the Z code.
			InputConstants.setLayout(InputConstants.QWERTZ);
			ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Minecraft.getInstance());
			assertEquals(InputConstants.KEY_Z, key.getKey().getValue(), "on QWERTZ the key labelled Y has the Z code");
			// Once the user has rebound the key, changing the layout back leaves that choice in
			// place, while the declared default stays the Y code.
			key.setKey(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_A));
			InputConstants.setLayout(InputConstants.QWERTY);
			ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Minecraft.getInstance());
			assertEquals(InputConstants.KEY_A, key.getKey().getValue(), "a rebound key stays");
			assertEquals(InputConstants.KEY_Y, key.getDefaultKey().getValue());
		} finally {
			InputConstants.setLayout(InputConstants.QWERTY);
			key.setKey(key.getDefaultKey());
			KeyMapping.resetMapping();
		}
	}

	@Test
	void flareInspectionRaisesTheHandUntilItEndsOrIsBlocked() {
		TestWorld world = TestWorld.start(folder);
		Minecraft client = Minecraft.start(world.server(), world.player());
		world.hold(Kaboom.FLARE_GUN);
		// One tick lets the client see the held flare gun before the rest pose is sampled.
		world.ticks(client, 1);
		Matrix4f rest = hand(client, 0);
		// Pressing and releasing before any tick queues one click.
		client.input(Y, true);
		client.input(Y, false);
		world.ticks(client, 30);
		assertTrue(FlareInspection.isInspecting());
		assertTrue(hand(client, 0).getTranslation(new Vector3f()).y > rest.getTranslation(new Vector3f()).y, "the hand rises");
		// After 30 + 42 = 72 ticks the inspection is still running; one tick later it has ended,
		// and the hand must be back at the rest matrix within 1e-5.
		world.ticks(client, 42);
		assertTrue(FlareInspection.isInspecting());
		world.ticks(client, 1);
		assertFalse(FlareInspection.isInspecting(), "72 ticks after the tick it started");
		assertTrue(hand(client, 0).equals(rest, 1.0E-5F), "and ends unrotated");

		// A third-person camera plus an open overlay block the press from starting an inspection.
		// After returning to first person the press must have been used up, not kept for later.
		client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		client.gui.setOverlay(new Object());
		client.input(Y, true);
		world.ticks(client, 1);
		client.options.setCameraType(CameraType.FIRST_PERSON);
		world.ticks(client, 1);
		assertFalse(FlareInspection.isInspecting(), "a press while blocked is drained, not queued");
		client.gui.setOverlay(null);

		client.input(Y, true);
		world.ticks(client, 1);
		// Holding a new flare gun stack, even of the same item, ends an inspection that is
		// running.
		world.hold(Kaboom.FLARE_GUN);
		world.ticks(client, 1);
		assertFalse(FlareInspection.isInspecting(), "a changed stack ends it");

		client.input(Y, true);
		world.ticks(client, 1);
		// Mouse button 0 acts as the trigger here and cancels the inspection; it is released
		// afterwards so no pressed state leaks out.
		client.input(InputConstants.Type.MOUSE.getOrCreate(0), true);
		world.ticks(client, 1);
		assertFalse(FlareInspection.isInspecting(), "the trigger cancels it");
		client.input(InputConstants.Type.MOUSE.getOrCreate(0), false);
	}

	@Test
	void launcherKicksBackAndSpinsItsBarrelAfterAShot() {
		TestWorld world = TestWorld.start(folder);
		Minecraft client = Minecraft.start(world.server(), world.player());
		ItemStack launcher = world.hold(Kaboom.ROCKET_LAUNCHER);
		ItemStackRenderState model = new ItemStackRenderState();
		client.getItemModelResolver().updateForTopItem(model, launcher, client.level, client.player, 0);
		// Before any shot the model resolves to barrel frame 0.
		assertEquals(Identifier.parse("kaboom:item/rocket_launcher_0"), model.model);
		Matrix4f rest = hand(client, 0);

		// With the launcher only in the off hand, the fire request must leave the stack without
		// the custom data that a shot writes.
		world.player().setItemInHand(InteractionHand.OFF_HAND, world.player().getMainHandItem());
		world.player().setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.receive(world.player(), new FireLauncherPayload());
		assertFalse(launcher.has(net.minecraft.core.component.DataComponents.CUSTOM_DATA), "only the main hand fires");
		world.player().setItemInHand(InteractionHand.MAIN_HAND, launcher);
		// A firework rocket in the off hand is what the main-hand shot launches, as the single
		// rocket entity checked at the end confirms.
		world.player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(net.minecraft.world.item.Items.FIREWORK_ROCKET));
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.receive(world.player(), new FireLauncherPayload());
		for (int age = 0; age <= 6; age++) {
			client.getItemModelResolver().updateForTopItem(model, launcher, client.level, client.player, 0);
			// For ages 0 to 5 the barrel frame follows game time mod 4, cycling frames 0 to 3; at
			// age 6 it rests on frame 0.
			long barrel = age <= 5 ? client.level.getGameTime() % 4 : 0;
			assertEquals(Identifier.parse("kaboom:item/rocket_launcher_" + barrel), model.model, "age " + age);
			// At partial tick 0.5 the hand is off its rest pose for ages 0 to 3 and back on it
			// from age 4.
			assertEquals(age >= 4, hand(client, 0.5F).equals(rest, 1.0E-5F), "recoil for four ticks, age " + age);
			world.server().tick(1);
		}
		assertEquals(1, world.level().getEntitiesOfClass(net.minecraft.world.entity.projectile.FireworkRocketEntity.class, new AABB(world.player().blockPosition()).inflate(64)).size());
	}

	@Test
	void partyItemsAreDrawnByTheirKind() {
		TestWorld world = TestWorld.start(folder);
		Minecraft.start(world.server(), world.player());
		var renderer = EntityRendererRegistry.createRenderer(Kaboom.PYROTECHNIC);
		PyrotechnicEntity flare = new PyrotechnicEntity(Kaboom.PYROTECHNIC, world.level()), rocket = new PyrotechnicEntity(Kaboom.PYROTECHNIC, world.level());
		flare.setItem(new ItemStack(Kaboom.SIGNAL_FLARE));
		rocket.setItem(new ItemStack(Kaboom.PARTY_ROCKET));
		SubmitNodeCollector collector = new SubmitNodeCollector();
		// A signal flare submits nothing to the collector, so it is never drawn.
		renderer.render(flare, 0, new PoseStack(), collector, new CameraRenderState());
		assertTrue(collector.submissions().isEmpty(), "signal flares are not drawn");
		assertEquals(0, renderer.createRenderState(rocket, 0).shadowRadius, "no shadow");
		// Rendering at tick counts 0 and 1 must give identical poses, so the rocket's orientation
		// does not change with age.
		for (int tick = 0; tick < 2; tick++) {
			rocket.tickCount = tick;
			renderer.render(rocket, 0, new PoseStack(), collector, new CameraRenderState());
		}
		assertEquals(collector.submissions().get(0).pose(), collector.submissions().get(1).pose(), "rockets stand upright, not tumbling");

		ConfettiEntity piece = new ConfettiEntity(Kaboom.CONFETTI, world.level());
		piece.setColor(0xFF0000);
		// The id is set to 3, which the assertion below reads as three quarter turns.
		piece.setId(3);
		EntityRendererRegistry.createRenderer(Kaboom.CONFETTI).render(piece, 0, new PoseStack(), collector, new CameraRenderState());
		// Transforming the unit x direction shows the rotation: it must end near +z, with a
		// vertical part under 0.5 to allow for sway.
		Vector3f x = collector.submissions().getLast().pose().transformDirection(new Vector3f(1, 0, 0));
		assertEquals(0, x.y, 0.5, "airborne confetti sways a little");
		assertEquals(1, x.z, 0.1, "and is turned by its quarter turn (3 x 90 degrees)");
	}
}
