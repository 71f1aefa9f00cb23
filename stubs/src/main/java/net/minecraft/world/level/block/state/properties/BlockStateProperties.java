// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;

public final class BlockStateProperties {
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
	public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
	public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
	public static final BooleanProperty UNSTABLE = BooleanProperty.create("unstable");
	public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
	public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
	public static final IntegerProperty AGE_15 = IntegerProperty.create("age", 0, 15);
	public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
	public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class,
			Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

}
