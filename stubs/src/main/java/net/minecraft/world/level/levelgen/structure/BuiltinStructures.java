// Stand-in for Minecraft 1.19.4: keys of built-in structures (the mod lists these as villages; neutral ids).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface BuiltinStructures {
    ResourceKey<Registry<Structure>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure"));
    /**
     * These paths are not the structure names Minecraft registers, so they match no real structure
     * id.
     */
    ResourceKey<Structure> f_209845_ = key("structure_209845");
    ResourceKey<Structure> f_209852_ = key("structure_209852");
    ResourceKey<Structure> f_209859_ = key("structure_209859");
    ResourceKey<Structure> f_209861_ = key("structure_209861");
    ResourceKey<Structure> f_209864_ = key("structure_209864");
    ResourceKey<Structure> f_209865_ = key("structure_209865");
    ResourceKey<Structure> f_209866_ = key("structure_209866");
    ResourceKey<Structure> f_209867_ = key("structure_209867");
    ResourceKey<Structure> f_209868_ = key("structure_209868");
    ResourceKey<Structure> f_226492_ = key("structure_226492");

    private static ResourceKey<Structure> key(String name) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
