// Stand-in for Minecraft 1.19.4: changes or drops (null) each block while a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public abstract class StructureProcessor {
    /** Forge process(level, offset, pivot, local info, global info, settings, template): keeps the block */
    public StructureTemplate.StructureBlockInfo process(LevelReader level, BlockPos offset, BlockPos pivot,
            StructureTemplate.StructureBlockInfo localInfo, StructureTemplate.StructureBlockInfo globalInfo,
            StructurePlaceSettings settings, StructureTemplate template) {
        return globalInfo;
    }

    /** getType */
    protected StructureProcessorType<?> m_6953_() {
        return null;
    }
}
