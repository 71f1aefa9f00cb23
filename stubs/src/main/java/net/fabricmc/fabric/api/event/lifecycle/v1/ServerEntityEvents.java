// Stand-in for Fabric API's ServerEntityEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public final class ServerEntityEvents {
	public static final Event<Load> ENTITY_LOAD = Event.create(Load.class, ls -> (entity, level) -> ls.forEach(l -> l.onLoad(entity, level)));
	public static final Event<Unload> ENTITY_UNLOAD = Event.create(Unload.class, ls -> (entity, level) -> ls.forEach(l -> l.onUnload(entity, level)));

	@FunctionalInterface public interface Load { void onLoad(Entity entity, ServerLevel level); }
	@FunctionalInterface public interface Unload { void onUnload(Entity entity, ServerLevel level); }
}
