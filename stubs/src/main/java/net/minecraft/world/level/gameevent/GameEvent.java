// Stand-in for Minecraft's GameEvent: named world events (vibrations) the mod emits.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    public static final Holder<GameEvent> BLOCK_DESTROY = Holder.direct(new GameEvent("block_destroy"));
    public static final Holder<GameEvent> BLOCK_PLACE = Holder.direct(new GameEvent("block_place"));
    public static final Holder<GameEvent> ENTITY_PLACE = Holder.direct(new GameEvent("entity_place"));
    public static final Holder<GameEvent> EXPLODE = Holder.direct(new GameEvent("explode"));
    public static final Holder<GameEvent> PRIME_FUSE = Holder.direct(new GameEvent("prime_fuse"));

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity sourceEntity) { return new Context(sourceEntity, null); }
        public static Context of(Entity sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
    }
}
