// Stand-in for Fabric API's ServerEntityEvents: hooks called when an entity joins or leaves a server level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class ServerEntityEvents {
    private ServerEntityEvents() { }

    public static final Event<Load> ENTITY_LOAD = Event.create(Load.class, ls -> (entity, level) -> ls.forEach(l -> l.onLoad(entity, level)));
    public static final Event<Unload> ENTITY_UNLOAD = Event.create(Unload.class, ls -> (entity, level) -> ls.forEach(l -> l.onUnload(entity, level)));

    @FunctionalInterface public interface Load { void onLoad(Entity entity, ServerLevel level); }
    @FunctionalInterface public interface Unload { void onUnload(Entity entity, ServerLevel level); }
}
