/*
 * Hooks the start of FireBlock.checkBurnOut so that fire reaching a KaboomTntBlock primes that
 * block's variant instead of running the vanilla burn-out logic.
 */
package dev.kaboom.mixin;

import dev.kaboom.KaboomTntBlock;
import dev.kaboom.KaboomTntEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireBlock.class)
public abstract class FireBlockMixin {
	@Inject(method = "checkBurnOut", at = @At("HEAD"), cancellable = true)
	private void kaboom$burn(Level level, BlockPos pos, int chance, RandomSource random, int age, CallbackInfo callback) {
		BlockState state = level.getBlockState(pos);
		if (state.getBlock() instanceof KaboomTntBlock block) {
			// Priming happens only server-side and when the TNT_EXPLODES rule is on;
			// nextInt(chance) < 100 always holds for chance up to 100, and with chance 300
			// succeeds one time in three.
			if (level instanceof ServerLevel server && server.getGameRules().get(GameRules.TNT_EXPLODES) && random.nextInt(chance) < 100) {
				KaboomTntEntity.prime(server, pos, state, null, block.variant().fuse);
				level.removeBlock(pos, false);
			}
			// Cancels for every Kaboom block, primed or not, so the vanilla check body never runs
			// on them.
			callback.cancel();
		}
	}
}
