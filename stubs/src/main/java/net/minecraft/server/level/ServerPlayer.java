// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level) { super(EntityTypes.PLAYER, level); }

	@Override public ServerLevel level() { return (ServerLevel) super.level(); }
}
