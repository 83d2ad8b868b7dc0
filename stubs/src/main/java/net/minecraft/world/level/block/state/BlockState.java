// Stand-in for Minecraft 1.19.4: one state of a block (block + property values), with the block's
// per-state answers; f_61039_ writes/reads it as NBT {Name, Properties{...}}.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;

public class BlockState extends StateHolder<Block, BlockState> {
    /** CODEC: NBT {Name:"ns:id", Properties:{name:value}} */
    public static final Codec<BlockState> f_61039_ = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<BlockState> parse(DynamicOps<T> ops, T input) {
            // Only an NBT compound parses here; Minecraft's codec accepts input from any
            // DynamicOps, such as JSON.
            if (!(input instanceof CompoundTag tag)) {
                return DataResult.error("Not a compound tag: " + input);
            }
            BlockState state = fromTag(tag);
            return state == null ? DataResult.error("Unknown block: " + tag) : DataResult.success(state);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, BlockState state) {
            // The tag is cast to T whatever the ops, so encoding suits NBT ops only; Minecraft's
            // codec builds its output through the given ops.
            return DataResult.success((T) state.toTag());
        }
    };

    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    private BlockBehaviour.Properties props() {
        return ((BlockBehaviour) f_61112_).properties;
    }

    /** Writes this state as {Name, Properties}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", String.valueOf(BuiltInRegistries.BLOCK.m_7981_(f_61112_)));
        if (!m_61148_().isEmpty()) {
            CompoundTag props = new CompoundTag();
            m_61148_().forEach((p, v) -> props.m_128359_(p.m_61708_(), ((Property) p).getName((Comparable) v)));
            tag.m_128365_("Properties", props);
        }
        return tag;
    }

    /** Reads {Name, Properties}; null for an unknown block. Unknown properties/values are skipped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState fromTag(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        Block block = id == null ? null : BuiltInRegistries.BLOCK.m_7745_(id);
        if (block == null) {
            return null;
        }
        BlockState state = block.m_49966_();
        if (tag.m_128441_("Properties")) {
            CompoundTag props = tag.m_128469_("Properties");
            for (String name : props.m_128431_()) {
                Property p = block.m_49965_().m_61081_(name);
                if (p != null) {
                    java.util.Optional<Comparable> v = p.m_6215_(props.m_128461_(name));
                    if (v.isPresent()) {
                        state = state.m_61124_(p, v.get());
                    }
                }
            }
        }
        return state;
    }

    /** getBlock */
    public Block m_60734_() {
        return f_61112_;
    }

    /** is(block) */
    public boolean m_60713_(Block block) {
        return f_61112_ == block;
    }

    /** is(tag): via the block registry's tags */
    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.isInTag(tag, f_61112_);
    }

    /** getTags */
    public Stream<TagKey<Block>> m_204343_() {
        return BuiltInRegistries.BLOCK.tagsOf(f_61112_);
    }

    /** requiresCorrectToolForDrops */
    public boolean m_60834_() {
        return props().requiresCorrectToolForDrops;
    }

    /** isAir */
    public boolean m_60795_() {
        return props().isAir;
    }

    /** getMaterial */
    public Material m_60767_() {
        return props().material;
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return f_61112_.m_5888_(this);
    }

    /** getLightEmission */
    public int m_60791_() {
        return props().lightEmission.applyAsInt(this);
    }

    /** getSoundType */
    public SoundType m_60827_() {
        // The sound comes straight from Properties here; Minecraft asks the block's
        // getSoundType(state), which blocks may override per state.
        return props().soundType;
    }

    /** isRedstoneConductor */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return props().isRedstoneConductor.test(this, level, pos);
    }

    /** Whether entities collide with it and its material stops motion (heightmaps). */
    public boolean blocksMotion() {
        return props().hasCollision && props().material.blocksMotion();
    }

    public boolean hasBlockEntity() {
        return f_61112_ instanceof EntityBlock;
    }

    public BlockState rotate(Rotation rotation) {
        return f_61112_.rotate(this, rotation);
    }

    public BlockState mirror(Mirror mirror) {
        return f_61112_.mirror(this, mirror);
    }

    /** Forge getToolModifiedState(context, action, simulate): see Block */
    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
        return f_61112_.getToolModifiedState(this, context, action, simulate);
    }

}
