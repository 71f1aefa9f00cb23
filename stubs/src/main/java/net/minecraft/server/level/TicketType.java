// Stand-in for Minecraft's TicketType. The flags are kept, but every ticket here loads and ticks its chunks.
package net.minecraft.server.level;

public record TicketType(long timeout, int flags) {
	public static final int FLAG_LOADING = 2, FLAG_SIMULATION = 4;
	public static final TicketType PORTAL = new TicketType(300, FLAG_LOADING | FLAG_SIMULATION);
}
