// Stand-in for Minecraft's DispenserBlock.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.redstone.*;

public class DispenserBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
	public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;
	private static final Map<Item, DispenseItemBehavior> BEHAVIOURS = new HashMap<>();
	private static final DispenseItemBehavior DEFAULT = new DefaultDispenseItemBehavior();

	public DispenserBlock(BlockBehaviour.Properties properties) { super(properties); }

	public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) { BEHAVIOURS.put(item.asItem(), behavior); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, TRIGGERED); }

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		var look = context.getPlayer().getLookAngle();
		return defaultBlockState().setValue(FACING, Direction.getNearest(-look.x, -look.y, -look.z));
	}

	@Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new DispenserBlockEntity(pos, state); }

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, Orientation orientation, boolean moved) {
		// Only the dispenser's own position is checked for power; Minecraft also counts a signal
		// reaching the block above.
		boolean powered = level.hasNeighborSignal(pos), triggered = state.getValue(TRIGGERED);
		if (powered && !triggered) {
			if (level instanceof ServerLevel server) server.scheduleTick(pos, this, 4);
			level.setBlock(pos, state.setValue(TRIGGERED, true), 2);
		} else if (!powered && triggered) {
			level.setBlock(pos, state.setValue(TRIGGERED, false), 2);
		}
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (!(level.getBlockEntity(pos) instanceof DispenserBlockEntity dispenser)) return;
		int slot = -1, seen = 0;
		for (int i = 0; i < dispenser.getContainerSize(); i++) {
			if (!dispenser.getItem(i).isEmpty() && random.nextInt(++seen) == 0) slot = i;
		}
		if (slot < 0) {
			level.playSound(null, pos, SoundEvents.DISPENSER_FAIL, SoundSource.BLOCKS, 1.0F, 1.2F);
			return;
		}
		var stack = dispenser.getItem(slot);
		dispenser.setItem(slot, BEHAVIOURS.getOrDefault(stack.getItem(), DEFAULT).dispense(new BlockSource(level, pos, state, dispenser), stack));
	}
}
