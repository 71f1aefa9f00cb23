// Stand-in for Minecraft's BlockTintSources.
package net.minecraft.client.color.block;

public final class BlockTintSources {
	public static BlockTintSource constant(int argb) { return state -> argb; }
}
