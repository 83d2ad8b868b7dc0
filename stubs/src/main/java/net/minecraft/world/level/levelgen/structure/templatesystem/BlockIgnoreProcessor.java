// Stand-in for Minecraft 1.19.4: a processor that leaves out the template's blocks of given kinds.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

/**
 * getType stays null here, while Minecraft's returns the block-ignore processor type.
 */
public class BlockIgnoreProcessor extends StructureProcessor {
    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Override
    public StructureTemplate.StructureBlockInfo process(LevelReader level, BlockPos offset, BlockPos pivot,
            StructureTemplate.StructureBlockInfo localInfo, StructureTemplate.StructureBlockInfo globalInfo,
            StructurePlaceSettings settings, StructureTemplate template) {
        return toIgnore.contains(globalInfo.f_74676_.m_60734_()) ? null : globalInfo;
    }
}
