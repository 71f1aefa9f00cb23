// Stand-in for Minecraft's ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public final class ServerPlayerGameMode {
	private final ServerPlayer player;

	ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (player.isSpectator() || stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
		return stack.use(player.level(), player, hand);
	}

	/** A right click on a face of the block at pos: the block's use first, then the item's. */
	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
		if (player.isSpectator()) return InteractionResult.PASS;
		Vec3 at = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
		BlockHitResult hit = new BlockHitResult(at, face, pos, false);
		ItemStack stack = player.getItemInHand(hand);
		BlockState state = player.level().getBlockState(pos);
		// Block use always comes first; Minecraft skips it when a sneaking player holds an item.
		InteractionResult result = state.useItemOn(stack, player.level(), player, hand, hit);
		if (result.consumesAction()) return result;
		if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
			result = state.useWithoutItem(player.level(), player, hit);
			if (result.consumesAction()) return result;
		}
		if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(player, hand, hit));
	}

	public boolean destroyBlock(BlockPos pos) {
		BlockState state = player.level().getBlockState(pos);
		if (!player.mayBuild() || state.isAir() || state.getDestroySpeed(player.level(), pos) < 0 && !player.isCreative()) return false;
		// Only removes the block, with no drops or tool wear, unlike Minecraft's survival
		// breaking.
		return player.level().removeBlock(pos, false);
	}
}
