/*
 * A block item that copies its block's variant when constructed and adds one gold tooltip line.
 * The line is the fuse converted from ticks to seconds, at 20 ticks per second.
 */
package dev.kaboom;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/** Block item that shows the variant's fuse time in seconds in its tooltip. */
public final class KaboomTntItem extends BlockItem {
    private final TntVariant variant;

    public KaboomTntItem(KaboomTntBlock block, Item.Properties properties) {
        super(block, properties);
        this.variant = block.variant();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> lines, TooltipFlag flag) {
        // Float division keeps fractions; for example, a 400-tick fuse shows as 20.0 and a 30-tick
        // fuse as 1.5.
        lines.accept(Component.translatable("tooltip.kaboom.fuse", this.variant.fuse / 20.0F)
                .withStyle(ChatFormatting.GOLD));
    }
}
