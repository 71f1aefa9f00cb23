// Stand-in for Fabric API's ClientLifecycleEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;

public final class ClientLifecycleEvents {
	public static final Event<ClientStarted> CLIENT_STARTED = Event.create(ClientStarted.class, ls -> c -> ls.forEach(l -> l.onClientStarted(c)));

	@FunctionalInterface public interface ClientStarted { void onClientStarted(Minecraft client); }
}
