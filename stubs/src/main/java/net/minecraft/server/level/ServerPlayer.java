// Stand-in for Minecraft's ServerPlayer: a player on the server, with the host's part of what a
// person does in gameMode.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level) { super(EntityTypes.PLAYER, level); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
}
