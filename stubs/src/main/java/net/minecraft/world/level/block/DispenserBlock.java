// Stand-in for Minecraft's DispenserBlock: fires once when it becomes powered, through the
// behaviour registered for the item it takes out.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Orientation;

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
