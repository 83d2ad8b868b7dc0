// Stand-in for Minecraft 1.19.4: access to the data (or asset) files by ResourceLocation.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** getNamespaces */
    Set<String> m_7187_();

    /** listResources(folder, filter): the files under a folder, by their full location */
    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);

    Optional<Resource> getResource(ResourceLocation location);
}
