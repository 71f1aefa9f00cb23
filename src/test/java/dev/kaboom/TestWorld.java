package dev.kaboom;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;

/** A stand-in server on a flat world in a folder, with one survival player standing at the origin. */
record TestWorld(MinecraftServer server, ServerLevel level, ServerPlayer player) {
	static TestWorld start(Path folder) {
		MinecraftServer server = new MinecraftServer(folder, 1L);
		ServerLevel level = server.overworld();
		// An x and z of 0.5 put the player in the middle of the block column at the origin.
		return new TestWorld(server, level, server.addPlayer(level, 0.5, 1, 0.5, GameType.SURVIVAL));
	}

	ItemStack hold(ItemLike item) {
		ItemStack stack = new ItemStack(item);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	/** Places the variant's block at pos unless it stands there, and lights it with flint and steel. */
	KaboomTntEntity light(TntVariant variant, BlockPos pos) {
		// A block already standing there is kept, so a test can light one it placed itself.
		if (!level.getBlockState(pos).is(Kaboom.BLOCKS.get(variant))) level.setBlockAndUpdate(pos, Kaboom.BLOCKS.get(variant).defaultBlockState());
		hold(net.minecraft.world.item.Items.FLINT_AND_STEEL);
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, net.minecraft.core.Direction.UP);
		// getFirst throws if lighting spawned no entity inside the block's box.
		return level.getEntitiesOfClass(KaboomTntEntity.class, new net.minecraft.world.phys.AABB(pos)).getFirst();
	}

	/** Ticks the stand-in client, then the server, n times. */
	void ticks(net.minecraft.client.Minecraft client, int n) {
		// Each step ticks the client first, then the server once; an n of 0 ticks nothing.
		for (int i = 0; i < n; i++) {
			client.tick();
			server.tick(1);
		}
	}
}
