// Stand-in for Minecraft's Item: an item's default components and what using it does.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        var id = properties.id == null ? null : properties.id.identifier();
        this.descriptionId = id == null ? "item.unregistered"
                : (properties.blockPrefix ? "block." : "item.") + id.getNamespace() + "." + id.getPath();
    }

    public Map<DataComponentType<?>, Object> components() { return components; }
    @Override public Item asItem() { return this; }
    public String getDescriptionId() { return descriptionId; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public boolean isFoil(ItemStack stack) { return false; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}

    @Override public String toString() { return descriptionId; }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        private ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int damage) {
            component(DataComponents.MAX_DAMAGE, damage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
