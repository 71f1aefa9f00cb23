// Stand-in for Minecraft's TooltipDisplay.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
	public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
