// Stand-in for Minecraft's TicketType: why a chunk is kept loaded, and for how many ticks (0: until removed).
package net.minecraft.server.level;

public record TicketType(String name, long timeout) {
    public static final TicketType PORTAL = new TicketType("portal", 300);
    public static final TicketType FORCED = new TicketType("forced", 0);
}
