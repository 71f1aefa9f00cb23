// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

public final class RegistryFriendlyByteBuf {
	/**
	 * Values are queued as objects, not bytes.
	 */
	private final java.util.ArrayDeque<Object> queue = new java.util.ArrayDeque<>();

	public void write(Object value) { queue.addLast(value); }

	public Object read() { return queue.removeFirst(); }
}
