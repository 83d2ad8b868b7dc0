/*
 * A structure processor whose process override only hands the same arguments to the superclass,
 * and whose type comes from StructureProcessorType's built-in constants.
 */
package com.prirarel.blacksmith_forge.advanced.villages;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class AirRemoverProcessor extends StructureProcessor {
    // currently passes every block through to the default processing

    @Override
    @Nullable
    public StructureTemplate.StructureBlockInfo process(LevelReader pLevel, BlockPos pJigsawPiecePos,
            BlockPos pJigsawPieceBottomCenterPos, StructureTemplate.StructureBlockInfo pBlockInfoLocal,
            StructureTemplate.StructureBlockInfo pBlockInfoGlobal, StructurePlaceSettings pPlaceSettings,
            @Nullable StructureTemplate pTemplate) {
        return super.process(pLevel, pJigsawPiecePos, pJigsawPieceBottomCenterPos, pBlockInfoLocal, pBlockInfoGlobal,
                pPlaceSettings, pTemplate);
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        // Anything that asks this processor for its type gets that shared built-in constant, not a
        // type of this class's own.
        return StructureProcessorType.f_74456_;
    }
}
