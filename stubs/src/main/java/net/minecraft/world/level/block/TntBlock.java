// Stand-in for Minecraft's TntBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;

public class TntBlock extends Block {
	/**
	 * Unstable is stored, but breaking such TNT never primes it, unlike Minecraft.
	 */
	public static final BooleanProperty UNSTABLE = BlockStateProperties.UNSTABLE;

	public TntBlock(BlockBehaviour.Properties properties) { super(properties); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(UNSTABLE); }

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		if (!oldState.is(state.getBlock()) && level.hasNeighborSignal(pos) && prime(level, pos)) level.removeBlock(pos, false);
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, Orientation orientation, boolean moved) {
		if (level.hasNeighborSignal(pos) && prime(level, pos)) level.removeBlock(pos, false);
	}

	@Override
	public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
		if (!level.getGameRules().get(GameRules.TNT_EXPLODES)) return;
		PrimedTnt tnt = new PrimedTnt(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, explosion.getIndirectSourceEntity());
		tnt.setFuse(level.getRandom().nextInt(tnt.getFuse() / 4) + tnt.getFuse() / 8);
		level.addFreshEntity(tnt);
	}

	public static boolean prime(Level level, BlockPos pos) { return prime(level, pos, null); }

	private static boolean prime(Level level, BlockPos pos, LivingEntity igniter) {
		if (!(level instanceof ServerLevel server) || !server.getGameRules().get(GameRules.TNT_EXPLODES)) return false;
		level.addFreshEntity(new PrimedTnt(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, igniter));
		level.playSound(null, pos, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
		level.gameEvent(igniter, GameEvent.PRIME_FUSE, pos);
		return true;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
										  InteractionHand hand, BlockHitResult hit) {
		if (!stack.is(Items.FLINT_AND_STEEL) && !stack.is(Items.FIRE_CHARGE)) return super.useItemOn(stack, state, level, pos, player, hand, hit);
		if (!prime(level, pos, player)) return InteractionResult.PASS;
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
		if (stack.is(Items.FLINT_AND_STEEL)) stack.hurtAndBreak(1, player, hand.asEquipmentSlot()); else stack.consume(1, player);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
		BlockPos pos = hit.getBlockPos();
		if (projectile.isOnFire() && level.mayInteract(projectile, pos)
				&& prime(level, pos, projectile.getOwner() instanceof LivingEntity living ? living : null)) {
			level.removeBlock(pos, false);
		}
	}
}
