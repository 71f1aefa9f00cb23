// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;

public class BlockPlaceContext extends UseOnContext {
	private final boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		super(context.getPlayer(), context.getHand(), context.getHitResult());
		replaceClicked = context.getLevel().getBlockState(context.getClickedPos()).canBeReplaced();
	}

	@Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }
	/**
	 * Unlike the game, canBeReplaced gets no placing context here.
	 */
	public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced() && !getLevel().isOutsideBuildHeight(getClickedPos()); }
}
