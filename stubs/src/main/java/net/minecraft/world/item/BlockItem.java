// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		BlockPlaceContext place = new BlockPlaceContext(context);
		Level level = context.getLevel();
		if (!place.canPlace()) return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(place);
		// Unlike the game, this checks neither for entities in the way nor plays a place sound.
		if (state == null || !state.canSurvive(level, place.getClickedPos())) return InteractionResult.FAIL;
		if (!level.setBlock(place.getClickedPos(), state, 11)) return InteractionResult.FAIL;
		block.setPlacedBy(level, place.getClickedPos(), state, context.getPlayer(), context.getItemInHand());
		context.getItemInHand().consume(1, context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
