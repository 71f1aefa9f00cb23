// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class Minecraft {
	private static Minecraft instance;
	public final Gui gui = new Gui();
	public final MouseHandler mouseHandler = new MouseHandler();
	public final Options options;
	private final ItemModelResolver itemModelResolver = new ItemModelResolver();
	public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer(itemModelResolver);
	public LocalPlayer player;
	public ClientLevel level;

	private Minecraft() {
		instance = this;
		FabricLoaderImpl.start(true);
		options = new Options();
	}

	public static Minecraft getInstance() { return instance; }

	/** Starts the client the first time (client entrypoints, then CLIENT_STARTED), then joins the player's level. */
	public static Minecraft start(MinecraftServer server, ServerPlayer serverPlayer) {
		if (instance == null) ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(new Minecraft());
		instance.level = new ClientLevel(serverPlayer.level());
		instance.player = new LocalPlayer(instance.level, serverPlayer);
		KeyMapping.releaseAll(); // joining goes through loading screens, which let go of every key
		instance.setScreen(null);
		return instance;
	}

	public ItemModelResolver getItemModelResolver() { return itemModelResolver; }

	/** Opening a screen frees the mouse and lets go of all keys; closing it grabs the mouse again. */
	public void setScreen(Object screen) {
		gui.setScreen(screen);
		if (screen == null) { mouseHandler.grabMouse(); return; }
		KeyMapping.releaseAll();
		mouseHandler.releaseMouse();
	}

	/** A key or mouse button going down or up. Presses reach the key mappings only in game (no screen); a click on a free mouse only grabs it. */
	public void input(InputConstants.Key key, boolean down) {
		if (!down) KeyMapping.set(key, false);
		else if (gui.screen() != null) return;
		else if (key.getType() == InputConstants.Type.MOUSE && !mouseHandler.isMouseGrabbed()) mouseHandler.grabMouse();
		else { KeyMapping.set(key, true); KeyMapping.click(key); }
	}

	/** One client tick; the server is ticked by the caller. */
	public void tick() {
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		// Only copies the server player; Minecraft's tick also handles keys, screens and the world
		// between these events.
		if (player != null) player.sync();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
