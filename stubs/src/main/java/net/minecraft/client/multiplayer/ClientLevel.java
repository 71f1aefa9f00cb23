// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.dimension(), true, new java.util.Random().nextLong());
        this.serverLevel = serverLevel;
    }

    public ServerLevel serverLevel() { return serverLevel; }

    /** The client level showing the given level: itself, or the client's level when it shows that server level. */
    public static ClientLevel of(Level level) {
        if (level instanceof ClientLevel client) return client;
        Minecraft mc = Minecraft.getInstance();
        return mc != null && mc.level != null && mc.level.serverLevel == level ? mc.level : null;
    }

    @Override public long getGameTime() { return serverLevel.getGameTime(); }
    @Override public MinecraftServer getServer() { return null; }
    @Override public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return serverLevel.getBlockEntity(pos); }
}
