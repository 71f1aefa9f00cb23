// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block extends BlockBehaviour {
	public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3, UPDATE_KNOWN_SHAPE = 16;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
	private BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		stateDefinition = builder.create();
		Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
		for (Property<?> property : stateDefinition.getProperties()) first.put(property, property.getPossibleValues().getFirst());
		// The default state takes each property's first possible value; unlike Minecraft,
		// subclasses have no way here to register a different default.
		defaultState = stateOf(first);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	public final BlockState defaultBlockState() { return defaultState; }

	public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
		return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v));
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	public void wasExploded(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.world.level.Explosion explosion) {}

	@Override public String toString() { var id = BuiltInRegistries.BLOCK.getKey(this); return "Block{" + id + "}"; }
}
