// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;

public final class ClientTickEvents {
	public static final Event<StartTick> START_CLIENT_TICK = Event.create(StartTick.class, ls -> c -> ls.forEach(l -> l.onStartTick(c)));
	public static final Event<EndTick> END_CLIENT_TICK = Event.create(EndTick.class, ls -> c -> ls.forEach(l -> l.onEndTick(c)));

	@FunctionalInterface public interface StartTick { void onStartTick(Minecraft client); }
	@FunctionalInterface public interface EndTick { void onEndTick(Minecraft client); }
}
