/*
 * Defines the throwable grenade item, with one instance per Kind. Kind fixes each variant's
 * default colour and its id string. use spawns a grenade entity on the server carrying a one-item
 * copy of the held stack, and GrenadeEffects later reads that item for its colour.
 */
package dev.kaboom;

import java.util.Locale;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

/** Thrown utility charge. NORMAL respects TNT rules; tactical types respect PvP rules. */
public final class GrenadeItem extends Item {
    public enum Kind {
        NORMAL(0x65833D), SMOKE(0xB8BCC2), FIRE(0xFF8236), ICE(0x7CE7FF),
        SLIME(0x8AE647), REPULSION(0xBB86FF), CONFETTI(0xFF6ECB);

        public final int color;

        Kind(int color) {
            this.color = color;
        }

        public String id() {
            // NORMAL maps to "grenade", and every other kind takes its lower-cased name plus a
            // suffix, so SMOKE gives "smoke_grenade".
            return this == NORMAL ? "grenade"
                    : name().toLowerCase(Locale.ROOT) + "_grenade";
        }
    }

    private final Kind kind;

    public GrenadeItem(Properties properties, Kind kind) {
        super(properties);
        this.kind = kind;
    }

    public Kind kind() {
        return kind;
    }

    public int color(ItemStack stack) {
        // Only smoke grenades take a dye colour from the stack; every other kind returns its fixed
        // enum colour.
        return kind == Kind.SMOKE ? DyedItemColor.getOrDefault(stack, kind.color) : kind.color;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel server) {
            // When the TNT rule is off, a NORMAL grenade fails without spawning anything or
            // consuming the stack.
            if (kind == Kind.NORMAL && !server.getGameRules().get(GameRules.TNT_EXPLODES)) {
                return InteractionResult.FAIL;
            }
            ItemStack stack = player.getItemInHand(hand);
            PyrotechnicEntity grenade = new PyrotechnicEntity(Kaboom.PYROTECHNIC, server);
            // The one-item copy is taken before consume, so the entity keeps its grenade after the
            // held stack shrinks or empties.
            grenade.setItem(stack.copyWithCount(1));
            grenade.setPos(player.getEyePosition().add(0, -0.15, 0));
            grenade.setThrower(player);
            grenade.setDeltaMovement(player.getLookAngle().scale(1.05).add(0, 0.12, 0));
            grenade.setFuse(50);
            server.addFreshEntity(grenade);
            server.playSound(null, player.blockPosition(), SoundEvents.SNOWBALL_THROW,
                    SoundSource.PLAYERS, 0.7F, 0.8F + server.getRandom().nextFloat() * 0.25F);
            // The cooldown is set before consume, while the stack still holds the grenade, because
            // consuming the last one empties it.
            player.getCooldowns().addCooldown(stack, 12);
            stack.consume(1, player);
        }
        // SUCCESS is returned on both sides, but nothing is spawned here on the client.
        return InteractionResult.SUCCESS;
    }
}
