// Stand-in for Minecraft's TicketType.
package net.minecraft.server.level;

public record TicketType(String name, long timeout) {
	public static final TicketType PORTAL = new TicketType("portal", 300);
}
