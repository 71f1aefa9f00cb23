package dev.kaboom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.loader.impl.Example;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.TooltipDisplay;

/** The mod started as its host starts it: the stand-in server runs the loader, which runs Kaboom. */
class ServerStartTest {
	/**
	 * JUnit injects a new temporary directory for each test method, so every TestWorld.start
	 * writes into an empty world folder.
	 */
	@TempDir
	Path folder;

	@Test
	void serverStartRegistersEverythingUnderKaboom() {
		TestWorld.start(folder);
		// Confirms the loader picked up the mod at all before the per-entry checks below.
		assertTrue(FabricLoaderImpl.modIds().contains("kaboom"));
		for (TntVariant variant : TntVariant.values()) {
			// Each TNT variant must be registered under its own id both as a KaboomTntBlock and as
			// a BlockItem, and the default flammable registry must hold the entry (15, 100) for
			// its block.
			assertInstanceOf(KaboomTntBlock.class, BuiltInRegistries.BLOCK.getValue(Kaboom.id(variant.id())));
			assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(Kaboom.id(variant.id())));
			assertEquals(new FlammableBlockRegistry.Entry(15, 100), FlammableBlockRegistry.getDefaultInstance().get(Kaboom.BLOCKS.get(variant)));
		}
		// Items that are not TNT variants are listed by id; a paper item for each dye is appended
		// below, so adding a DyeColor also adds a required item such as red_paper.
		List<String> items = new ArrayList<>(List.of("remote_detonator", "confetti_cannon", "dynamite", "firecracker", "sparkler",
				"fountain_firework", "party_rocket", "confetti_piece", "confetti", "rocket_launcher", "potato_launcher", "flare_gun",
				"signal_flare", "grenade", "smoke_grenade", "fire_grenade", "ice_grenade", "slime_grenade", "repulsion_grenade", "confetti_grenade"));
		for (DyeColor dye : DyeColor.values()) items.add(dye.getName() + "_paper");
		// The id doubles as the assertion message, so a failure names the missing entry; the same
		// holds for the entity, particle and tab checks.
		items.forEach(id -> assertNotNull(BuiltInRegistries.ITEM.getValue(Kaboom.id(id)), id));
		assertInstanceOf(SignalLightBlock.class, BuiltInRegistries.BLOCK.getValue(Kaboom.id("signal_light")));
		List.of("primed_tnt", "potato", "confetti", "pyrotechnic").forEach(id -> assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(Kaboom.id(id)), id));
		List.of("colored_smoke", "colored_signal_smoke").forEach(id -> assertNotNull(BuiltInRegistries.PARTICLE_TYPE.getValue(Kaboom.id(id)), id));
		List.of("kaboom", "ingredients", "weapons", "dynamite").forEach(id -> assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Kaboom.id(id)), id));
		// getGlobalReceivers yields ids, not payload types, so the receiver is looked up by its
		// id.
		assertTrue(ServerPlayNetworking.getGlobalReceivers().contains(Kaboom.id("fire_launcher")));
	}

	/**
	 * Lists a Kaboom creative tab by firing its modify-output event, then keeps only each stack's
	 * item, so stacks that differ only in components compare equal.
	 */
	private static List<Item> tab(String id) {
		return CreativeModeTabEvents.buildContents(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Kaboom.id(id))).stream().map(ItemStack::getItem).toList();
	}

	@Test
	void creativeTabsListTheirItemsInOrder() {
		TestWorld.start(folder);
		// The main tab holds the values of Kaboom.ITEMS in that map's iteration order, followed by
		// the party items.
		List<Item> kaboom = new ArrayList<>(Kaboom.ITEMS.values());
		kaboom.addAll(Kaboom.partyItems());
		assertEquals(kaboom, tab("kaboom"));

		List<Item> ingredients = new ArrayList<>(Kaboom.COLORED_PAPER.values());
		ingredients.addAll(List.of(Kaboom.CONFETTI_ITEM, Kaboom.SIGNAL_FLARE));
		assertEquals(ingredients, tab("ingredients"));
		assertEquals(List.of(Kaboom.DYNAMITE), tab("dynamite"));

		// Kept as stacks rather than items, because the dyed smoke grenades differ only in their
		// DYED_COLOR component.
		var weapons = CreativeModeTabEvents.buildContents(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Kaboom.id("weapons")));
		List<Item> expected = new ArrayList<>(List.of(Kaboom.ROCKET_LAUNCHER, Kaboom.POTATO_LAUNCHER, Kaboom.FLARE_GUN));
		// Expected order: the three launchers, then one grenade per Kind in declaration order,
		// with the plain SMOKE grenade followed by one more smoke grenade per dye.
		for (GrenadeItem.Kind kind : GrenadeItem.Kind.values()) {
			expected.add(Kaboom.GRENADES.get(kind));
			if (kind == GrenadeItem.Kind.SMOKE) for (DyeColor dye : DyeColor.values()) expected.add(Kaboom.GRENADES.get(kind));
		}
		assertEquals(expected, weapons.stream().map(ItemStack::getItem).toList());
		// Index of the first dyed smoke grenade is 3 launchers plus the grenades up to and
		// including plain SMOKE; if SMOKE has ordinal 1, the launchers take 0 to 2, the first kind
		// 3, plain SMOKE 4, and the first dye lands at 3 + 1 + 1 = 5.
		int firstDyed = 3 + GrenadeItem.Kind.SMOKE.ordinal() + 1;
		for (DyeColor dye : DyeColor.values()) {
			// Each dyed copy must carry its dye's texture diffuse color, and the copies must
			// appear in DyeColor declaration order.
			assertEquals(new DyedItemColor(dye.getTextureDiffuseColor()), weapons.get(firstDyed + dye.ordinal()).get(DataComponents.DYED_COLOR));
		}

		var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Kaboom.id("kaboom"));
		assertEquals("Kaboom", tab.getDisplayName().getString());
		assertEquals(Kaboom.ITEMS.get(TntVariant.ULTIMATE_KABOOM_5000), tab.getIconItem().getItem());
		assertEquals(Kaboom.CONFETTI_ITEM, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Kaboom.id("ingredients")).getIconItem().getItem());
	}

	@Test
	void languageFileNamesEverythingAndTheTooltipReadsSeconds() {
		TestWorld.start(folder);
		List<Component> lines = new ArrayList<>();
		Consumer<Component> sink = lines::add;
		// Asks the 2x TNT item for its hover lines with the default display and normal flags; only
		// the first line, the fuse, is checked.
		Kaboom.ITEMS.get(TntVariant.TNT_2X).appendHoverText(new ItemStack(Kaboom.ITEMS.get(TntVariant.TNT_2X)), Item.TooltipContext.EMPTY,
				TooltipDisplay.DEFAULT, sink, TooltipFlag.NORMAL);
		// The fuse is shown in seconds at 20 ticks each, so the 80-tick fuse that the last test
		// prints for tnt_2x reads 4.0 s.
		assertEquals("Fuse: 4.0 s", lines.getFirst().getString());
		for (var id : List.of("block.kaboom.tnt_2x", "item.kaboom.flare_gun", "entity.kaboom.primed_tnt", "itemGroup.kaboom.weapons",
				"key.kaboom.inspect", "message.kaboom.no_flares")) {
			// A translatable component whose key has no entry reads back as the key itself, so a
			// string that differs from the key proves the language file defines it.
			assertTrue(!Component.translatable(id).getString().equals(id), id);
		}
		for (Item item : BuiltInRegistries.ITEM) {
			String key = item.getDescriptionId();
			// The filter .kaboom. catches both item. and block. description ids, since a block
			// item uses its block's key; any new Kaboom item fails here until it is named.
			if (key.contains(".kaboom.")) assertTrue(!Component.translatable(key).getString().equals(key), key);
		}
	}

	@Test
	void exampleLightsTntAndReportsTheBlast() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is buffered with autoflush and restored in finally, so later tests print normally
		// even if the example throws.
		System.setOut(new PrintStream(printed, true));
		try {
			Example.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// The example must light tnt_2x with an 80-tick fuse, see it explode exactly 80 ticks
		// later, and report grass turned to air; each check passes the whole printed text as its
		// message.
		assertTrue(text.contains("of kaboom:tnt_2x with a fuse of 80 ticks"), text);
		assertTrue(text.contains("It went off after 80 ticks."), text);
		assertTrue(text.contains("minecraft:grass_block -> minecraft:air"), text);
	}
}
