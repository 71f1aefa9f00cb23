// Stand-in for Minecraft's BlockTags: the block tags the mod reads, with the vanilla members the stand-in has.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> BASE_STONE_OVERWORLD = new TagKey<>(Identifier.withDefaultNamespace("base_stone_overworld"),
            () -> Set.of(Blocks.STONE));
    public static final TagKey<Block> DIRT = new TagKey<>(Identifier.withDefaultNamespace("dirt"),
            () -> Set.of(Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.MYCELIUM));

    private BlockTags() {}
}
