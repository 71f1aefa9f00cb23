// Stand-in for Minecraft's redstone Orientation: the stand-in passes none (null) with neighbour updates.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {}
}
