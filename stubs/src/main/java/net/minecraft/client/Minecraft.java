// Stand-in for Minecraft's client: one instance joined to an integrated server, its options, input, gui and client ticks.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Gui gui = new Gui();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final Options options;
    public final ItemInHandRenderer itemInHandRenderer;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private MinecraftServer server;
    public LocalPlayer player;
    public ClientLevel level;

    private Minecraft() {
        instance = this;
        FabricLoaderImpl.start(true);
        options = new Options();
        itemInHandRenderer = new ItemInHandRenderer(itemModelResolver);
    }

    public static Minecraft getInstance() { return instance; }

    /** Starts the client the first time (client entrypoints, then CLIENT_STARTED), then joins the player's level. */
    public static Minecraft start(MinecraftServer server, ServerPlayer serverPlayer) {
        if (instance == null) ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(new Minecraft());
        instance.server = server;
        instance.level = new ClientLevel(serverPlayer.level());
        instance.player = new LocalPlayer(instance.level, serverPlayer);
        instance.setScreen(null);
        return instance;
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }

    /** Opening a screen frees the mouse and lets go of all keys; closing it grabs the mouse again. */
    public void setScreen(Object screen) {
        gui.setScreen(screen);
        if (screen == null) { mouseHandler.grabMouse(); return; }
        KeyMapping.releaseAll();
        mouseHandler.releaseMouse();
    }

    /** One client tick; the server is ticked by the caller. */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (player != null) player.sync();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
