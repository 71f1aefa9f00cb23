// Stand-in for Minecraft's FlintAndSteelItem and FireChargeItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class FlintAndSteelItem extends Item {
	public FlintAndSteelItem(Properties properties) { super(properties); }

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		// Always plain fire here, never soul fire, and it lights no campfires or candles, unlike
		// the game.
		if (!level.isEmptyBlock(pos) || !Blocks.FIRE.defaultBlockState().canSurvive(level, pos)) return InteractionResult.FAIL;
		level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 11);
		ItemStack stack = context.getItemInHand();
		if (stack.isDamageableItem()) stack.hurtAndBreak(1, context.getPlayer(), context.getHand().asEquipmentSlot());
		else stack.consume(1, context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
