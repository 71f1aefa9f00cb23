// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;

public final class ServerTickEvents {
	public static final Event<EndLevelTick> END_LEVEL_TICK = Event.create(EndLevelTick.class, ls -> level -> ls.forEach(l -> l.onEndTick(level)));

	@FunctionalInterface public interface EndLevelTick { void onEndTick(ServerLevel level); }
}
