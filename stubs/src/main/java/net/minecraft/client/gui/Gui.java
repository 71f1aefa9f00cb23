// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

public class Gui {
	/**
	 * Minecraft itself holds screen and overlay, not its Gui.
	 */
	private Object screen, overlay;

	public Object screen() { return screen; }
	public Object overlay() { return overlay; }
	public void setScreen(Object screen) { this.screen = screen; }
	public void setOverlay(Object overlay) { this.overlay = overlay; }
}
