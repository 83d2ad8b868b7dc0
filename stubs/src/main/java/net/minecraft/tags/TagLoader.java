// Stand-in for Minecraft 1.19.4: TagLoader, fills a registry's tags from data/<ns>/tags/<folder>/<path>.json
// files ({"replace": ..., "values": ["ns:id" or "#ns:tag", ...]}) when the server starts.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TagLoader<T> {
    private final MappedRegistry<T> registry;
    private final String directory;

    public TagLoader(MappedRegistry<T> registry, String directory) {
        this.registry = registry;
        this.directory = directory;
    }

    /** Adds every listed entry to its tag; "#ns:tag" adds that tag's members, an unknown id is reported and skipped. */
    public void load(ResourceManager resources) {
        Map<ResourceLocation, List<JsonElement>> files = new LinkedHashMap<>();
        resources.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation tag = new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - 5));
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // The "replace" flag is never read here, so a file's values are only ever added to
                // its tag.
                files.put(tag, json.getAsJsonArray("values").asList());
            } catch (IOException | RuntimeException e) {
                System.err.println("Couldn't read tag " + tag + ": " + e.getMessage());
            }
        });
        while (!files.isEmpty()) {
            fill(files.keySet().iterator().next(), files);
        }
    }

    private void fill(ResourceLocation tag, Map<ResourceLocation, List<JsonElement>> files) {
        TagKey<T> key = TagKey.m_203882_(registry.key(), tag);
        for (JsonElement entry : files.remove(tag)) {
            // An object entry's "required" flag is ignored: a missing id is only reported and
            // skipped, whereas vanilla fails the whole tag when a required entry is missing.
            String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (id.startsWith("#")) {
                ResourceLocation other = new ResourceLocation(id.substring(1));
                if (files.containsKey(other)) {
                    fill(other, files);
                }
                registry.tagMembers(TagKey.m_203882_(registry.key(), other)).forEach(v -> registry.addToTag(key, v));
            } else if (registry.containsKey(new ResourceLocation(id))) {
                registry.addToTag(key, registry.m_7745_(new ResourceLocation(id)));
            } else {
                System.err.println("Tag " + tag + " names unknown entry " + id);
            }
        }
    }
}
