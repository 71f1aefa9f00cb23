// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;

public final class ServerLifecycleEvents {
	public static final Event<ServerStopped> SERVER_STOPPED = Event.create(ServerStopped.class, ls -> server -> ls.forEach(l -> l.onServerStopped(server)));

	@FunctionalInterface public interface ServerStopped { void onServerStopped(MinecraftServer server); }
}
