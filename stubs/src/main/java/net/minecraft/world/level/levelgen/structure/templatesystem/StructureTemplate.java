// Stand-in for Minecraft 1.19.4: a structure template (size + blocks with states and block-entity
// NBT, read from a structure .nbt tag), placed in a level with rotation, mirror and processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    /** getSize */
    public Vec3i m_163801_() {
        return size;
    }

    /** getSize(rotation): x and z swap for quarter turns */
    public Vec3i m_163808_(Rotation rotation) {
        return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90
                ? new Vec3i(size.m_123343_(), size.m_123342_(), size.m_123341_()) : size;
    }

    /** transform(pos, mirror, rotation, pivot): x/z mirrored, then turned about the pivot */
    public static BlockPos m_74593_(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (mirror == Mirror.LEFT_RIGHT) {
            z = -z;
        } else if (mirror == Mirror.FRONT_BACK) {
            x = -x;
        }
        int px = pivot.m_123341_();
        int pz = pivot.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            default -> new BlockPos(x, y, z);
        };
    }

    /** A template position under the settings' mirror/rotation/pivot */
    public static BlockPos relativePosition(StructurePlaceSettings settings, BlockPos pos) {
        return m_74593_(pos, settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
    }

    /** filterBlocks(offset, settings, block, relativePosition): the template's blocks of one kind, states turned by the settings */
    public ObjectArrayList<StructureBlockInfo> m_230335_(BlockPos offset, StructurePlaceSettings settings, Block block, boolean relativePosition) {
        ObjectArrayList<StructureBlockInfo> out = new ObjectArrayList<>();
        for (StructureBlockInfo info : blocks) {
            if (info.f_74676_.m_60713_(block)) {
                BlockPos pos = relativePosition ? relativePosition(settings, info.f_74675_).m_121955_(offset) : info.f_74675_;
                out.add(new StructureBlockInfo(pos, transformState(info.f_74676_, settings), info.f_74677_));
            }
        }
        return out;
    }

    private static BlockState transformState(BlockState state, StructurePlaceSettings settings) {
        return state.mirror(settings.getMirror()).rotate(settings.getRotation());
    }

    /** placeInWorld(level, offset, pivot, settings, random, flags): sets the blocks (processors may
     * drop or change them) and loads block-entity NBT; false when the template is empty */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        // Only an empty block list gives false here, while Minecraft also gives false and places
        // nothing when any size dimension is below one.
        if (blocks.isEmpty()) {
            return false;
        }
        List<StructureBlockInfo> placed = new ArrayList<>();
        for (StructureBlockInfo local : blocks) {
            BlockPos world = relativePosition(settings, local.f_74675_).m_121955_(offset);
            StructureBlockInfo global = new StructureBlockInfo(world, local.f_74676_, local.f_74677_);
            for (StructureProcessor processor : settings.getProcessors()) {
                if (global == null) {
                    break;
                }
                global = processor.process(level, offset, pivot, local, global, settings, this);
            }
            if (global != null) {
                placed.add(global);
            }
        }
        // Blocks are set straight from the processed list, without Minecraft's clearing of an old
        // block entity under a barrier placed first, its fluid handling or its shape updates.
        for (StructureBlockInfo info : placed) {
            BlockState state = transformState(info.f_74676_, settings);
            level.m_7731_(info.f_74675_, state, flags);
            // The random argument goes unused, while Minecraft draws a loot-table seed from it for
            // randomizable containers.
            if (info.f_74677_ != null) {
                BlockEntity be = level.m_7702_(info.f_74675_);
                if (be != null) {
                    CompoundTag nbt = info.f_74677_.m_6426_();
                    nbt.m_128405_("x", info.f_74675_.m_123341_());
                    nbt.m_128405_("y", info.f_74675_.m_123342_());
                    nbt.m_128405_("z", info.f_74675_.m_123343_());
                    be.m_142466_(nbt);
                    be.m_6596_();
                }
            }
        }
        return true;
    }

    /** Reads size, palette (or the first of palettes) and blocks of a structure tag */
    public void load(CompoundTag tag) {
        // Only the first of several palettes is read, and entities are not read at all, while
        // Minecraft keeps every palette, picks one per placement and places the template's
        // entities.
        blocks.clear();
        ListTag sizeList = tag.m_128437_("size", Tag.TAG_INT);
        size = sizeList.size() == 3 ? new Vec3i(sizeList.m_128763_(0), sizeList.m_128763_(1), sizeList.m_128763_(2)) : new Vec3i(0, 0, 0);
        ListTag paletteTag = tag.m_128441_("palettes") ? tag.m_128437_("palettes", Tag.TAG_LIST).m_128744_(0)
                : tag.m_128437_("palette", Tag.TAG_COMPOUND);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) {
            BlockState state = BlockState.fromTag(paletteTag.m_128728_(i));
            palette.add(state != null ? state : Blocks.f_50016_.m_49966_());
        }
        ListTag blockList = tag.m_128437_("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag b = blockList.m_128728_(i);
            ListTag p = b.m_128437_("pos", Tag.TAG_INT);
            int index = b.m_128451_("state");
            BlockState state = index >= 0 && index < palette.size() ? palette.get(index) : Blocks.f_50016_.m_49966_();
            CompoundTag nbt = b.m_128441_("nbt") ? b.m_128469_("nbt") : null;
            blocks.add(new StructureBlockInfo(new BlockPos(p.m_128763_(0), p.m_128763_(1), p.m_128763_(2)), state, nbt));
        }
    }

    /** One block of a template: position, state and block-entity NBT (or null). */
    public static class StructureBlockInfo {
        /** pos */
        public final BlockPos f_74675_;
        /** state */
        public final BlockState f_74676_;
        /** nbt */
        public final CompoundTag f_74677_;

        public StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
            this.f_74675_ = pos;
            this.f_74676_ = state;
            this.f_74677_ = nbt;
        }

        @Override
        public String toString() {
            return "StructureBlockInfo[" + f_74675_ + ", " + f_74676_ + ", " + f_74677_ + "]";
        }
    }
}
