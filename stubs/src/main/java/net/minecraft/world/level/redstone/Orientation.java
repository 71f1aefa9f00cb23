// Stand-in for Minecraft's redstone Orientation.
package net.minecraft.world.level.redstone;

/**
 * Carries no directions, unlike Minecraft's Orientation.
 */
public final class Orientation {
}
