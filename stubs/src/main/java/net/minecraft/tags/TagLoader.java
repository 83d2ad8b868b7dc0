// Stand-in for Minecraft 1.19.4: TagLoader, fills a registry's tags from data/<ns>/tags/<folder>/<path>.json
// ({"values": [id or #tag, ...]}); unknown ids are skipped.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class TagLoader {
    /** Loads every tags/<folder> file of the resources into the registry's tags. */
    public static <T> void load(ResourceManager resources, String folder, MappedRegistry<T> registry) {
        String prefix = "tags/" + folder + "/";
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Resource> e : resources.m_214159_("tags/" + folder, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = e.getKey().m_135815_();
            try (Reader reader = new InputStreamReader(e.getValue().open(), StandardCharsets.UTF_8)) {
                files.put(new ResourceLocation(e.getKey().m_135827_(), path.substring(prefix.length(), path.length() - 5)), JsonParser.parseReader(reader));
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot read tag " + e.getKey(), ex);
            }
        }
        for (ResourceLocation id : files.keySet()) {
            TagKey<T> tag = TagKey.m_203882_(registry.key(), id);
            for (T value : members(id, files, registry, new HashSet<>())) {
                registry.addToTag(tag, value);
            }
        }
    }

    private static <T> Set<T> members(ResourceLocation id, Map<ResourceLocation, JsonElement> files, MappedRegistry<T> registry, Set<ResourceLocation> seen) {
        Set<T> out = new HashSet<>();
        if (!seen.add(id) || !files.containsKey(id)) {
            return out;
        }
        for (JsonElement v : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
            String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
            if (s.startsWith("#")) {
                out.addAll(members(new ResourceLocation(s.substring(1)), files, registry, seen));
            } else if (registry.m_7745_(new ResourceLocation(s)) != null) {
                out.add(registry.m_7745_(new ResourceLocation(s)));
            }
        }
        return out;
    }
}
