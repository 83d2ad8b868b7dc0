// Stand-in for Minecraft 1.19.4: the overridable behaviour of a block (placement/removal hooks,
// ticks, use, shape, fluid) with plain defaults, and the block Properties builder.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** onPlace: called by Level.setBlock after the state was stored */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove: called by Level.setBlock on the old state; drops its block entity when the block changes */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    /** tick: a scheduled block tick */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** getFluidState */
    public FluidState m_5888_(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** getShape: a full cube unless overridden */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** use: a player uses (right-clicks) the block */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** entityInside: an entity overlaps the block (Level calls it when entities tick) */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** rotate: turns direction values and swaps x/z axis values */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState rotate(BlockState state, Rotation rotation) {
        BlockState out = state;
        for (Property<?> p : state.m_61148_().keySet()) {
            Object v = state.m_61148_().get(p);
            Object nv = v;
            if (v instanceof Direction d) {
                nv = rotation.rotate(d);
            } else if (v instanceof Direction.Axis a && (rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90)) {
                nv = a == Direction.Axis.X ? Direction.Axis.Z : a == Direction.Axis.Z ? Direction.Axis.X : a;
            }
            if (nv != v && p.getPossibleValues().contains(nv)) {
                out = out.m_61124_((Property) p, (Comparable) nv);
            }
        }
        return out;
    }

    /** mirror: flips direction values */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState mirror(BlockState state, Mirror mirror) {
        BlockState out = state;
        for (Property<?> p : state.m_61148_().keySet()) {
            if (state.m_61148_().get(p) instanceof Direction d && p.getPossibleValues().contains(mirror.mirror(d))) {
                out = out.m_61124_((Property) p, (Comparable) mirror.mirror(d));
            }
        }
        return out;
    }

    /** defaultMaterialColor */
    public MaterialColor m_60590_() {
        return properties.materialColor;
    }

    /** A predicate over a state at a position. */
    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        Material material;
        MaterialColor materialColor;
        boolean hasCollision = true;
        boolean isAir;
        boolean requiresCorrectToolForDrops;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        StatePredicate isRedstoneConductor = (s, l, p) -> s.m_60767_().isSolid() && s.blocksMotion();

        private Properties(Material material, MaterialColor color) {
            this.material = material;
            this.materialColor = color;
        }

        /** of(material) */
        public static Properties m_60939_(Material material) {
            return new Properties(material, material.getColor());
        }

        /** of(material, color) */
        public static Properties m_60944_(Material material, MaterialColor color) {
            return new Properties(material, color);
        }

        /** copy(block): the same settings as another block */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.properties;
            Properties p = new Properties(o.material, o.materialColor);
            p.hasCollision = o.hasCollision;
            p.isAir = o.isAir;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.soundType = o.soundType;
            p.lightEmission = o.lightEmission;
            p.isRedstoneConductor = o.isRedstoneConductor;
            return p;
        }

        /** noCollission */
        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        /** noOcclusion (drawing only) */
        public Properties m_60955_() {
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        /** strength(destroyTime, explosionResistance) (no block breaking times here) */
        public Properties m_60913_(float destroyTime, float resistance) {
            return this;
        }

        /** requiresCorrectToolForDrops: only the right tool gets its drops */
        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        /** instabreak */
        public Properties m_60966_() {
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        /** The block counts as air. */
        public Properties air() {
            isAir = true;
            return this;
        }

        /** isRedstoneConductor */
        public Properties m_60924_(StatePredicate predicate) {
            isRedstoneConductor = predicate;
            return this;
        }

        /** isSuffocating (not modelled) */
        public Properties m_60960_(StatePredicate predicate) {
            return this;
        }

        /** isViewBlocking (drawing only) */
        public Properties m_60971_(StatePredicate predicate) {
            return this;
        }

        /** hasPostProcess (drawing only) */
        public Properties m_60982_(StatePredicate predicate) {
            return this;
        }
    }
}
