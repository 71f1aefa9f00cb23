// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public final class ServerTickEvents {
	private ServerTickEvents() { }

	public static final Event<EndLevelTick> END_LEVEL_TICK = Event.create(EndLevelTick.class, ls -> level -> ls.forEach(l -> l.onEndTick(level)));
	public static final Event<EndTick> END_SERVER_TICK = Event.create(EndTick.class, ls -> server -> ls.forEach(l -> l.onEndTick(server)));

	@FunctionalInterface public interface EndLevelTick { void onEndTick(ServerLevel level); }
	@FunctionalInterface public interface EndTick { void onEndTick(MinecraftServer server); }
}
