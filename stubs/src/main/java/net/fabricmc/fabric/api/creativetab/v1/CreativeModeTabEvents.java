// Stand-in for Fabric API's CreativeModeTabEvents.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
	private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

	public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> key) {
		return EVENTS.computeIfAbsent(key, k -> Event.create(ModifyOutput.class, ls -> output -> ls.forEach(l -> l.modifyOutput(output))));
	}

	/** The stand-in game's way to list a tab: its listeners fill an empty output. */
	public static List<ItemStack> buildContents(ResourceKey<CreativeModeTab> key) {
		// Only listeners fill the list; the game first adds the tab's own display items.
		FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput();
		modifyOutputEvent(key).invoker().modifyOutput(output);
		return List.copyOf(output.getDisplayStacks());
	}

	@FunctionalInterface public interface ModifyOutput { void modifyOutput(FabricCreativeModeTabOutput output); }
}
