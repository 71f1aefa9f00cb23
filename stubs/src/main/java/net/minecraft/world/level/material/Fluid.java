// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

public final class Fluid {
	private final String name;

	Fluid(String name) { this.name = name; }
	public FluidState source() { return new FluidState(this, this != Fluids.EMPTY); }
	public net.minecraft.world.level.block.state.BlockState legacyBlock() {
		return (this == Fluids.WATER ? net.minecraft.world.level.block.Blocks.WATER : this == Fluids.LAVA
				? net.minecraft.world.level.block.Blocks.LAVA : net.minecraft.world.level.block.Blocks.AIR).defaultBlockState();
	}
	@Override public String toString() { return name; }
}
