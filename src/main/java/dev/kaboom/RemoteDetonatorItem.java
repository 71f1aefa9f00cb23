/*
 * A detonator item. Using it on a TNT block links it to that block, and using it in the air fires
 * that block from anywhere in the same dimension. The stack's custom data holds the link: target
 * position, dimension, block id and a random token. RemoteLinks in the level's saved data keeps
 * the matching token for each position, so a link works only while both sides agree. Using the
 * item on its own linked block unlinks the stack. Firing removes the block, primes TNT in its
 * place, and clears both sides of the link.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

public final class RemoteDetonatorItem extends Item {

    public RemoteDetonatorItem(final Properties properties) { super(properties); }

    /**
     * Returns a copy of the stack's custom data, or an empty tag when there is none, so changes
     * reach the stack only when set back.
     */
    private static CompoundTag link(final ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    @Override
    public InteractionResult useOn(final UseOnContext context) {
        final Level level = context.getLevel();
        final BlockPos pos = context.getClickedPos();
        // Blocks that are not TNT return PASS, leaving the click to other handling.
        if (!(level.getBlockState(pos).getBlock() instanceof TntBlock)) return InteractionResult.PASS;
        final Player player = context.getPlayer();
        // A use with no player fails, since the messages and cooldown below need one.
        if (player == null) return InteractionResult.FAIL;
        final ItemStack stack = context.getItemInHand();

        // The client returns SUCCESS without any changes; linking happens only on the server.
        if (level instanceof ServerLevel server) {
            if (!server.mayInteract(player, pos) || !player.mayUseItemAt(pos, context.getClickedFace(), stack)) {
                return InteractionResult.FAIL;
            }

            CompoundTag data = link(stack);
            final String dimension = server.dimension().identifier().toString();
            // Clicking the very block this stack is linked to, in the same dimension and with a
            // token that still matches, unlinks the stack; any other click replaces the link.
            if (data.contains("target") && data.getLongOr("target", 0L) == pos.asLong()
                    && dimension.equals(data.getStringOr("dimension", ""))
                    && RemoteLinks.get(server).matches(pos, data.getStringOr("token", ""))) {
                stack.remove(DataComponents.CUSTOM_DATA);
                player.sendOverlayMessage(Component.translatable("message.kaboom.remote_unlinked"));
            } else {
                // A fresh tag drops any earlier link. bind reuses a token already stored for the
                // position, so two detonators linked to one block share it.
                data = new CompoundTag();
                data.putLong("target", pos.asLong());
                data.putString("dimension", dimension);
                data.putString("block", BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()).toString());
                data.putString("token", RemoteLinks.get(server).bind(pos));
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
                player.sendOverlayMessage(Component.translatable("message.kaboom.remote_linked",
                        pos.getX(), pos.getY(), pos.getZ()));
                PartyEffects.signal(server, Vec3.atCenterOf(pos));
            }
            server.playSound(null, pos, SoundEvents.LEVER_CLICK, SoundSource.PLAYERS, 0.7F, 1.5F);
            // An 8-tick cooldown on this item after every server-side link or unlink.
            player.getCooldowns().addCooldown(stack, 8);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        final ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel server) {
            final CompoundTag data = link(stack);
            // A stack with no link, or used in another dimension, fails with a message and stays
            // unchanged.
            if (!data.contains("target")) {
                player.sendOverlayMessage(Component.translatable("message.kaboom.remote_empty"));
                return InteractionResult.FAIL;
            }
            if (!server.dimension().identifier().toString().equals(data.getStringOr("dimension", ""))) {
                player.sendOverlayMessage(Component.translatable("message.kaboom.remote_dimension"));
                return InteractionResult.FAIL;
            }

            final BlockPos pos = BlockPos.of(data.getLongOr("target", 0L));
            // Loads the target's chunk so its block state can be read even when no player is near.
            server.getChunkAt(pos);
            final BlockState state = server.getBlockState(pos);
            // The stack's link is dropped if the block is no longer TNT, the token no longer
            // matches, or a different TNT block now stands there.
            if (!(state.getBlock() instanceof TntBlock)
                    || !RemoteLinks.get(server).matches(pos, data.getStringOr("token", ""))
                    || !BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString().equals(data.getStringOr("block", ""))) {
                stack.remove(DataComponents.CUSTOM_DATA);
                player.sendOverlayMessage(Component.translatable("message.kaboom.remote_missing"));
                return InteractionResult.FAIL;
            }
            // Refusals caused by the game rule or by permissions keep the link, so it can be tried
            // again later.
            if (!server.getGameRules().get(GameRules.TNT_EXPLODES) || !server.mayInteract(player, pos) || !player.mayBuild()) {
                return InteractionResult.FAIL;
            }

            // Keeps chunks within radius 3 of the target loaded past the longest fuse so the primed
            // TNT can tick and explode with no player nearby.
            server.getChunkSource().addTicketWithRadius(Kaboom.REMOTE_DETONATION, new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4), 3);
            server.removeBlock(pos, false);
            // This item's own TNT variants prime with their variant's fuse. Any other TntBlock
            // gets a plain PrimedTnt credited to the player, with the primed sound and game event.
            if (state.getBlock() instanceof KaboomTntBlock block) {
                KaboomTntEntity.prime(server, pos, state, player, block.variant().fuse);
            } else {
                final PrimedTnt tnt = new PrimedTnt(server, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, player);
                server.addFreshEntity(tnt);
                server.playSound(null, pos, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
                server.gameEvent(player, GameEvent.PRIME_FUSE, pos);
            }
            // Forgetting the position breaks every other stack that shares its token; those stacks
            // drop their link the next time they are fired.
            RemoteLinks.get(server).forget(pos);
            stack.remove(DataComponents.CUSTOM_DATA);
            PartyEffects.signal(server, Vec3.atCenterOf(pos));
            server.playSound(null, player.blockPosition(), SoundEvents.LEVER_CLICK, SoundSource.PLAYERS, 0.8F, 0.7F);
            player.getCooldowns().addCooldown(stack, 15);
            player.sendOverlayMessage(Component.translatable("message.kaboom.remote_fired"));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * A linked detonator shows the enchantment glint.
     */
    @Override public boolean isFoil(final ItemStack stack) { return link(stack).contains("target"); }
}
