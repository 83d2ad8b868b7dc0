// Stand-in for Minecraft 1.19.4: how a template is placed: rotation, mirror, pivot and processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    /**
     * With no setters here, mirror stays NONE and the pivot stays at the origin, unlike
     * Minecraft's settings.
     */
    private Mirror mirror = Mirror.NONE;
    private BlockPos rotationPivot = new BlockPos(0, 0, 0);
    private final List<StructureProcessor> processors = new ArrayList<>();

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /** addProcessor */
    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public BlockPos getRotationPivot() {
        return rotationPivot;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }
}
