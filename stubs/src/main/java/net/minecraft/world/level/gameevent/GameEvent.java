// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;

public record GameEvent(String name) {
	public static final Holder<GameEvent> BLOCK_PLACE = Holder.direct(new GameEvent("block_place"));
	public static final Holder<GameEvent> PRIME_FUSE = Holder.direct(new GameEvent("prime_fuse"));

	public record Context(Entity sourceEntity, BlockState affectedState) {
		public static Context of(Entity sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
	}
}
