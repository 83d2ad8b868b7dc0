// Stand-in for Minecraft 1.19.4: the named kind of a structure processor.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public interface StructureProcessorType<P extends StructureProcessor> {
    /** a built-in processor type (neutral name) */
    StructureProcessorType<BlockIgnoreProcessor> f_74456_ = () -> "processor_74456";

    /** the type's name */
    String name();
}
