// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public final class BlockState {
	@SuppressWarnings("unchecked")
	public static final Codec<BlockState> CODEC = Codec.of(state -> {
		Map<String, Object> properties = new HashMap<>();
		state.values.forEach((property, value) -> properties.put(property.getName(), String.valueOf(value)));
		return Map.of("Name", BuiltInRegistries.BLOCK.getKey(state.block).toString(), "Properties", properties);
	}, plain -> {
		// A saved state with no Properties entry throws here, whereas Minecraft's codec treats
		// Properties as optional and keeps the defaults.
		Map<String, Object> map = (Map<String, Object>) plain, saved = (Map<String, Object>) map.get("Properties");
		Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) map.get("Name")));
		Map<Property<?>, Comparable<?>> values = new HashMap<>(block.defaultBlockState().values);
		for (Property<?> property : values.keySet()) {
			for (Comparable<?> value : property.getPossibleValues()) if (String.valueOf(value).equals(saved.get(property.getName()))) values.put(property, value);
		}
		return block.stateOf(values);
	});
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }

	public Block getBlock() { return block; }
	public boolean is(Block other) { return block == other; }
	public boolean is(TagKey<Block> tag) { return tag.contains(block); }
	public boolean isAir() { return block.properties().air; }
	public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
		return (T) value;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return block.stateOf(changed);
	}

	public boolean canBeReplaced() { return block.properties().replaceable; }
	public FluidState getFluidState() { return block.getFluidState(this); }
	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return block.getCollisionShape(this, level, pos, context); }
	public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.properties().destroyTime; }
	public boolean hasBlockEntity() { return block instanceof EntityBlock; }
	public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
	public int getLightEmission() { return block.properties().lightEmission.applyAsInt(this); }

	public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }
	public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { block.onPlace(this, level, pos, old, moved); }
	public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, Orientation orientation, boolean moved) {
		block.neighborChanged(this, level, pos, neighbor, orientation, moved);
	}
	public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
		return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
	}
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}
	public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
		block.onProjectileHit(level, state, hit, projectile);
	}

	@Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
