// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
	private boolean mouseGrabbed;

	public boolean isMouseGrabbed() { return mouseGrabbed; }
	/**
	 * Only sets the flag; Minecraft also captures the cursor through GLFW.
	 */
	public void grabMouse() { mouseGrabbed = true; }
	public void releaseMouse() { mouseGrabbed = false; }
}
