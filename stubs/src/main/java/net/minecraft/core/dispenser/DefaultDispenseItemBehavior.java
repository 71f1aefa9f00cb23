// Stand-in for Minecraft's DefaultDispenseItemBehavior.
package net.minecraft.core.dispenser;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
	@Override
	public final ItemStack dispense(BlockSource source, ItemStack stack) {
		ItemStack result = execute(source, stack);
		source.level().playSound(null, source.pos(), SoundEvents.DISPENSER_DISPENSE, SoundSource.BLOCKS, 1.0F, 1.0F);
		return result;
	}

	protected ItemStack execute(BlockSource source, ItemStack stack) {
		Direction direction = source.state().getValue(DispenserBlock.FACING);
		// Unlike Minecraft, the dropped item gets no velocity or height offset, and no smoke is
		// shown.
		Vec3 at = Vec3.atCenterOf(source.pos()).add(direction.getStepX() * 0.7, direction.getStepY() * 0.7, direction.getStepZ() * 0.7);
		source.level().addFreshEntity(new ItemEntity(source.level(), at.x, at.y, at.z, stack.split(1)));
		return stack;
	}
}
