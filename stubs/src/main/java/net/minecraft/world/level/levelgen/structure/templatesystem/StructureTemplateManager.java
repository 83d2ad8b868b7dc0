// Stand-in for Minecraft 1.19.4: finds structure templates: data/<ns>/structures/<path>.nbt (gzip NBT)
// through the server's ResourceManager; loaded ones are cached.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class StructureTemplateManager {
    private static final String FOLDER = "structures";
    private static final String EXT = ".nbt";
    private final ResourceManager resources;
    private final Map<ResourceLocation, Optional<StructureTemplate>> cache = new ConcurrentHashMap<>();

    public StructureTemplateManager(ResourceManager resources) {
        this.resources = resources;
    }

    /** listTemplates: every known template id, sorted */
    public Stream<ResourceLocation> m_230355_() {
        TreeSet<ResourceLocation> ids = new TreeSet<>();
        resources.m_214159_(FOLDER, id -> id.m_135815_().endsWith(EXT)).keySet().forEach(file -> {
            String p = file.m_135815_();
            ResourceLocation id = ResourceLocation.m_214293_(file.m_135827_(), p.substring(FOLDER.length() + 1, p.length() - EXT.length()));
            if (id != null) {
                ids.add(id);
            }
        });
        cache.forEach((id, t) -> {
            if (t.isPresent()) {
                ids.add(id);
            }
        });
        return ids.stream();
    }

    /** get: the template with that id, loaded on first use */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return cache.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        ResourceLocation file = new ResourceLocation(id.m_135827_(), FOLDER + "/" + id.m_135815_() + EXT);
        // Only the resource manager is searched, while Minecraft first looks in the world's
        // generated structures folder.
        Optional<Resource> res = resources.getResource(file);
        if (res.isEmpty()) {
            return Optional.empty();
        }
        try (InputStream in = res.get().open()) {
            CompoundTag tag = NbtIo.m_128939_(in);
            StructureTemplate template = new StructureTemplate();
            template.load(tag);
            return Optional.of(template);
        } catch (Exception e) {
            // A read failure throws here, while Minecraft's manager logs it and returns an empty
            // result.
            throw new IllegalStateException("Cannot read structure " + file, e);
        }
    }
}
