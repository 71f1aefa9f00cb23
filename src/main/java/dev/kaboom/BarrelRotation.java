/*
 * Gives an item model a number that cycles 0, 1, 2, 3 with game time, but only while the stack's
 * custom data records a shot within the last five ticks; at all other times it gives 0, so the
 * model can spin its barrel only just after firing.
 */
package dev.kaboom;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public record BarrelRotation() implements RangeSelectItemModelProperty {
    public static final MapCodec<BarrelRotation> CODEC = MapCodec.unit(new BarrelRotation());

    @Override
    public float get(ItemStack stack, ClientLevel level, ItemOwner owner, int seed) {
        // With no level or holder there is no game time to compare, so the resting value 0 is
        // used.
        if (level == null || owner == null) {
            return 0;
        }
        long lastShot = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getLongOr("KaboomLastShot", -100L);
        long age = level.getGameTime() - lastShot;
        if (age < 0 || age > 5) {
            return 0;
        }
        return level.getGameTime() % 4;
    }

    @Override
    public MapCodec<BarrelRotation> type() {
        return CODEC;
    }
}
