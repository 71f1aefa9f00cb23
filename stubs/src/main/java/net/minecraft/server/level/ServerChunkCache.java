// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;

/**
 * A chunk counts as loaded when it lies within eight chunks of a player or inside a ticket's
 * radius, with none of Minecraft's ticket levels.
 */
public final class ServerChunkCache {
	public static final int VIEW_DISTANCE = 8;
	private final ServerLevel level;
	private final List<Ticket> tickets = new ArrayList<>();
	private List<ServerPlayer> players = List.of();

	ServerChunkCache(ServerLevel level) { this.level = level; }

	public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
		tickets.add(new Ticket(type, pos, radius, type.timeout() == 0 ? Long.MAX_VALUE : level.getGameTime() + type.timeout()));
	}
	public List<Ticket> tickets() { return tickets; }

	public boolean isLoaded(int x, int z) {
		for (ServerPlayer player : players) {
			if (Math.abs((player.blockPosition().getX() >> 4) - x) <= VIEW_DISTANCE && Math.abs((player.blockPosition().getZ() >> 4) - z) <= VIEW_DISTANCE) return true;
		}
		for (Ticket ticket : tickets) {
			if (Math.abs(ticket.pos.x() - x) <= ticket.radius && Math.abs(ticket.pos.z() - z) <= ticket.radius) return true;
		}
		return false;
	}

	/** Once a tick, before the entities tick: drops expired tickets and takes the players whose chunks stay loaded. */
	void tick() {
		tickets.removeIf(ticket -> ticket.expires <= level.getGameTime());
		players = level.players();
	}

	public record Ticket(TicketType type, ChunkPos pos, int radius, long expires) {}
}
