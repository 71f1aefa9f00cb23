package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

/**
 * TNT block of one variant. Every way that lights plain TNT lights it as its own variant instead;
 * fire is left to FireBlockMixin.
 */
public final class KaboomTntBlock extends TntBlock {
    /** The horizontal direction the block faces; shaped blasts such as the tunnel follow it. */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Fixed at construction; its fuse sets the fuse length for every way this block is lit.
     */
    private final TntVariant variant;

    public KaboomTntBlock(TntVariant variant, BlockBehaviour.Properties properties) {
        super(properties);
        this.variant = variant;
    }

    public TntVariant variant() {
        return this.variant;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // FACING is added to the states plain TNT already defines, so every state of this block
        // carries a horizontal direction.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces the way its placer looks, as a dispensed one faces the dispenser's way.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /**
     * Primes the block at pos as this variant and removes it. Nothing happens, and false comes
     * back, while TNT_EXPLODES is off.
     */
    private boolean light(Level level, BlockPos pos, BlockState state, LivingEntity igniter, int fuse) {
        // On the client, or with TNT_EXPLODES off, nothing is primed and false comes back.
        // useItemOn relies on that false to leave the item unworn.
        if (!(level instanceof ServerLevel server) || !server.getGameRules().get(GameRules.TNT_EXPLODES)) {
            return false;
        }
        KaboomTntEntity.prime(server, pos, state, igniter, fuse);
        // The state handed to prime is the placed one, so the primed entity keeps this block's
        // FACING.
        level.removeBlock(pos, false);
        return true;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Placed next to redstone power, it lights at once.
        if (!oldState.is(state.getBlock()) && level.hasNeighborSignal(pos)) {
            // The oldState check means a change between two states of this same block (such as a
            // new FACING) does not light it again. Redstone lighting has no igniter.
            this.light(level, pos, state, null, this.variant.fuse);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor,
                                   Orientation orientation, boolean movedByPiston) {
        // This fires on every neighbour update while the block is powered, not only when power
        // first arrives.
        if (level.hasNeighborSignal(pos)) {
            this.light(level, pos, state, null, this.variant.fuse);
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(Items.FLINT_AND_STEEL) && !stack.is(Items.FIRE_CHARGE)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        // When lighting fails, PASS comes back and the flint and steel or fire charge is left as
        // it was.
        if (!this.light(level, pos, state, player, this.variant.fuse)) {
            return InteractionResult.PASS;
        }
        // Flint and steel wears down; a fire charge is used up.
        if (stack.is(Items.FLINT_AND_STEEL)) {
            // The durability loss is charged to the slot of the hand that used it.
            stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
        } else {
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        if (!level.getGameRules().get(GameRules.TNT_EXPLODES)) {
            return;
        }
        // As with plain TNT, a blast gives a shorter random fuse: an eighth to three eighths of the
        // variant's own. The block is already gone, so the default state stands in for it.
        int fuse = level.getRandom().nextInt(this.variant.fuse / 4) + this.variant.fuse / 8;
        // Whoever caused the blast, if anyone, counts as the igniter of this block.
        KaboomTntEntity.prime(level, pos, this.defaultBlockState(), explosion.getIndirectSourceEntity(), fuse);
    }

    @Override
    protected void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        BlockPos pos = hit.getBlockPos();
        // Only a burning projectile lights it; its owner, when living, is the igniter.
        if (projectile.isOnFire() && level.mayInteract(projectile, pos)) {
            // An owner that is missing or not living gives no igniter, as redstone does.
            this.light(level, pos, state, projectile.getOwner() instanceof LivingEntity owner ? owner : null,
                    this.variant.fuse);
        }
    }
}
