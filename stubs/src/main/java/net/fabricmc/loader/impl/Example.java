// The example: does the host's part only. It starts the stand-in server (which starts the loader
// with the mod), builds the flat world with one player, lights a TNT variant the way a player
// does, ticks until it goes off and prints what happened, read from the world.
package net.fabricmc.loader.impl;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public final class Example {
	public static void main(String[] args) throws Exception {
		String variant = args.length > 0 ? args[0] : "tnt_2x";
		MinecraftServer server = new MinecraftServer(Files.createTempDirectory("kaboom-world"), 42L);
		ServerLevel level = server.overworld();
		ServerPlayer player = server.addPlayer(level, 0.5, 1, 0.5, GameType.SURVIVAL);
		BlockPos ground = new BlockPos(10, 0, 0), pos = ground.above();

		Map<BlockPos, BlockState> before = new HashMap<>();
		for (BlockPos p : BlockPos.betweenClosed(pos.offset(-12, -12, -12), pos.offset(12, 12, 12))) before.put(p.immutable(), level.getBlockState(p));

		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("kaboom", variant))));
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, ground, Direction.UP);
		System.out.println("Placed " + level.getBlockState(pos));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FLINT_AND_STEEL));
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);

		PrimedTnt lit = level.getEntitiesOfClass(PrimedTnt.class, new net.minecraft.world.phys.AABB(pos).inflate(1)).stream().findFirst().orElse(null);
		if (lit == null) {
			System.out.println("Nothing was lit.");
			return;
		}
		System.out.println("Lit " + BuiltInRegistries.ENTITY_TYPE.getKey(lit.getType()) + " of " + BuiltInRegistries.BLOCK.getKey(lit.getBlockState().getBlock())
				+ " with a fuse of " + lit.getFuse() + " ticks");
		int ticks = 0;
		while (!lit.isRemoved()) {
			server.tick(1);
			ticks++;
		}
		System.out.println("It went off after " + ticks + " ticks.");
		Map<String, Integer> changes = new HashMap<>();
		before.forEach((p, old) -> {
			BlockState now = level.getBlockState(p);
			if (!now.equals(old)) changes.merge(BuiltInRegistries.BLOCK.getKey(old.getBlock()) + " -> " + BuiltInRegistries.BLOCK.getKey(now.getBlock()), 1, Integer::sum);
		});
		System.out.println("Blocks changed within 12 blocks: " + changes.values().stream().mapToInt(Integer::intValue).sum());
		changes.forEach((change, count) -> System.out.println("  " + count + " x " + change));
		server.stop();
	}
}
