/*
 * A mutable holder that groups a template with the position and rotation to place it at; its
 * public fields can be reassigned after construction.
 */
package com.prirarel.blacksmith_forge.advanced.villages.more;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class StructurePlacement {
    public StructureTemplate template;
    public BlockPos adjustedPos;
    public Rotation rot;

    public StructurePlacement(StructureTemplate template, BlockPos adjustedPos, Rotation rot) {
        this.template = template;
        this.adjustedPos = adjustedPos;
        this.rot = rot;
    }
}
