// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class ClientLevel extends Level {
	private final ServerLevel serverLevel;

	public ClientLevel(ServerLevel serverLevel) {
		super(serverLevel.dimension(), true, new java.util.Random().nextLong());
		this.serverLevel = serverLevel;
	}

	public static ClientLevel of(Level level) {
		if (level instanceof ClientLevel client) return client;
		Minecraft mc = Minecraft.getInstance();
		return mc != null && mc.level != null && mc.level.serverLevel == level ? mc.level : null;
	}

	@Override public long getGameTime() { return serverLevel.getGameTime(); }
	@Override public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }
}
