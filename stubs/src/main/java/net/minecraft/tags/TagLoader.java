// Stand-in for Minecraft 1.19.4: the data-pack tag loader: reads data/<ns>/tags/blocks and tags/items
// (*.json, "values": ids or "#tag" references, optional {"id", "required"} entries) into the registries.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

public class TagLoader {
    /** Loads the block and item tags of every data pack on the resource manager. */
    public static void loadAll(ResourceManager resources) {
        load(resources, "tags/blocks", BuiltInRegistries.BLOCK);
        load(resources, "tags/items", BuiltInRegistries.ITEM);
    }

    private static <T> void load(ResourceManager resources, String folder, MappedRegistry<T> registry) {
        Map<ResourceLocation, JsonObject> files = new HashMap<>();
        resources.m_214159_(folder, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            files.put(new ResourceLocation(file.m_135827_(), path.substring(folder.length() + 1, path.length() - 5)), read(file, resource));
        });
        Map<ResourceLocation, Set<T>> resolved = new HashMap<>();
        for (ResourceLocation tag : files.keySet()) {
            for (T value : resolve(tag, files, registry, resolved, new HashSet<>())) {
                registry.addToTag(TagKey.m_203882_(registry.key(), tag), value);
            }
        }
    }

    private static <T> Set<T> resolve(ResourceLocation tag, Map<ResourceLocation, JsonObject> files, MappedRegistry<T> registry,
            Map<ResourceLocation, Set<T>> resolved, Set<ResourceLocation> visiting) {
        if (resolved.containsKey(tag)) {
            return resolved.get(tag);
        }
        Set<T> out = new LinkedHashSet<>();
        JsonObject json = files.get(tag);
        if (json == null || !visiting.add(tag)) {
            return out;
        }
        for (JsonElement e : json.getAsJsonArray("values")) {
            boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean();
            String ref = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            if (ref.startsWith("#")) {
                out.addAll(resolve(new ResourceLocation(ref.substring(1)), files, registry, resolved, visiting));
                continue;
            }
            T value = registry.m_7745_(new ResourceLocation(ref));
            if (value != null) {
                out.add(value);
            } else if (required) {
                System.err.println("Tag " + tag + " names unknown entry " + ref);
            }
        }
        resolved.put(tag, out);
        return out;
    }

    private static JsonObject read(ResourceLocation file, Resource resource) {
        try (Reader in = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read tag file " + file, e);
        }
    }
}
