// Stand-in for Minecraft 1.19.4: loads the block and item tag files (data/<ns>/tags/blocks|items/<path>.json,
// "values": ids, "#tag" references or {"id", "required"}) into the registries' tags.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class TagLoader<T> {
    private final MappedRegistry<T> registry;
    private final String folder;
    private final Map<ResourceLocation, Set<String>> entries = new HashMap<>();

    public TagLoader(MappedRegistry<T> registry, String folder) {
        this.registry = registry;
        this.folder = folder;
    }

    /** Loads the block and item tags. */
    public static void loadAll(ResourceManager resources) {
        new TagLoader<>(BuiltInRegistries.BLOCK, "tags/blocks").load(resources);
        new TagLoader<>(BuiltInRegistries.ITEM, "tags/items").load(resources);
    }

    public void load(ResourceManager resources) {
        resources.m_214159_(folder, id -> id.m_135815_().endsWith(".json")).forEach(this::read);
        for (ResourceLocation tag : entries.keySet()) {
            TagKey<T> key = TagKey.m_203882_(registry.key(), tag);
            for (T value : resolve(tag, new HashSet<>())) {
                registry.addToTag(key, value);
            }
        }
    }

    private void read(ResourceLocation file, Resource resource) {
        String path = file.m_135815_();
        ResourceLocation tag = new ResourceLocation(file.m_135827_(), path.substring(folder.length() + 1, path.length() - 5));
        try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
            Set<String> values = entries.computeIfAbsent(tag, t -> new LinkedHashSet<>());
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Couldn't read tag " + tag + ": " + e);
        }
    }

    private Set<T> resolve(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<T> out = new LinkedHashSet<>();
        if (!seen.add(tag)) {
            return out;
        }
        for (String value : entries.getOrDefault(tag, Set.of())) {
            if (value.startsWith("#")) {
                out.addAll(resolve(new ResourceLocation(value.substring(1)), seen));
            } else {
                T t = registry.m_7745_(new ResourceLocation(value));
                if (t != null) {
                    out.add(t);
                }
            }
        }
        return out;
    }
}
