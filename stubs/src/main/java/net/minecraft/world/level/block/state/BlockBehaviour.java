// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public Properties properties() { return properties; }

	protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Blocks without collision get an empty outline here; Minecraft's default shape is a full
		// block either way.
		return properties.hasCollision ? Shapes.block() : Shapes.empty();
	}
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
	}
	protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {}
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
										  InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}
	protected void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {}

	public static class Properties {
		boolean hasCollision = true, replaceable, air, occludes = true, drops = true;
		float destroyTime, explosionResistance;
		ToIntFunction<BlockState> lightEmission = state -> 0;

		public static Properties of() { return new Properties(); }
		public static Properties ofFullCopy(BlockBehaviour block) {
			Properties from = block.properties, p = new Properties();
			p.hasCollision = from.hasCollision; p.replaceable = from.replaceable; p.air = from.air; p.occludes = from.occludes;
			p.drops = from.drops; p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance;
			p.lightEmission = from.lightEmission;
			return p;
		}
		/**
		 * The key is ignored here; Minecraft stores it on the properties.
		 */
		public Properties setId(ResourceKey<Block> id) { return this; }
		public Properties noCollision() { hasCollision = false; occludes = false; return this; }
		public Properties noOcclusion() { occludes = false; return this; }
		public Properties replaceable() { replaceable = true; return this; }
		public Properties air() { air = true; return this; }
		public Properties noLootTable() { drops = false; return this; }
		public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
		public Properties strength(float destroy, float resistance) { destroyTime = destroy; explosionResistance = resistance; return this; }
		public Properties strength(float both) { return strength(both, both); }
		public Properties instabreak() { return strength(0); }
		public boolean explosionResistanceOver(float strength) { return explosionResistance > strength; }
	}
}
