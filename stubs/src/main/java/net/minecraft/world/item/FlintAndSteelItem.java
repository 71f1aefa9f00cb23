// Stand-in for Minecraft's FlintAndSteelItem and FireChargeItem: sets fire on the clicked face,
// wearing the flint and steel down or using up the fire charge.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!level.isEmptyBlock(pos) || !Blocks.FIRE.defaultBlockState().canSurvive(level, pos)) return InteractionResult.FAIL;
        level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 11);
        ItemStack stack = context.getItemInHand();
        if (stack.isDamageableItem()) stack.hurtAndBreak(1, context.getPlayer(), context.getHand().asEquipmentSlot());
        else stack.consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
