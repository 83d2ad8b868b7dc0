// Stand-in for Minecraft 1.19.4: the jigsaw block: an "orientation" (front_top, e.g. north_up)
// and a JigsawBlockEntity holding its connection data.
package net.minecraft.world.level.block;

import java.util.Locale;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike Minecraft, where the orientation is the FrontAndTop enum in net.minecraft.core, the enum
 * is nested here.
 */
public class JigsawBlock extends Block implements EntityBlock {
    public static final EnumProperty<Orientation> ORIENTATION = EnumProperty.create("orientation", Orientation.class);

    public JigsawBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(ORIENTATION, Orientation.NORTH_UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ORIENTATION);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new JigsawBlockEntity(pos, state);
    }

    /** getFrontFacing */
    public static Direction m_54250_(BlockState state) {
        return state.m_61143_(ORIENTATION).front;
    }

    /**
     * There is no mirror override, so the inherited mirror skips Orientation values and leaves
     * them unchanged, while Minecraft's JigsawBlock mirrors the orientation.
     */
    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        Orientation o = state.m_61143_(ORIENTATION);
        return state.m_61124_(ORIENTATION, Orientation.of(rotation.rotate(o.front), rotation.rotate(o.top)));
    }

    /** A jigsaw's front and top directions, named front_top as in structure files. */
    public enum Orientation {
        DOWN_EAST(Direction.DOWN, Direction.EAST), DOWN_NORTH(Direction.DOWN, Direction.NORTH),
        DOWN_SOUTH(Direction.DOWN, Direction.SOUTH), DOWN_WEST(Direction.DOWN, Direction.WEST),
        UP_EAST(Direction.UP, Direction.EAST), UP_NORTH(Direction.UP, Direction.NORTH),
        UP_SOUTH(Direction.UP, Direction.SOUTH), UP_WEST(Direction.UP, Direction.WEST),
        WEST_UP(Direction.WEST, Direction.UP), EAST_UP(Direction.EAST, Direction.UP),
        NORTH_UP(Direction.NORTH, Direction.UP), SOUTH_UP(Direction.SOUTH, Direction.UP);

        public final Direction front;
        public final Direction top;

        Orientation(Direction front, Direction top) {
            this.front = front;
            this.top = top;
        }

        public static Orientation of(Direction front, Direction top) {
            for (Orientation o : values()) {
                if (o.front == front && o.top == top) {
                    return o;
                }
            }
            throw new IllegalArgumentException("No jigsaw orientation " + front + "/" + top);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
