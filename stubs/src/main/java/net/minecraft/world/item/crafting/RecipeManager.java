// Stand-in for Minecraft 1.19.4: RecipeManager, the server's recipes by id, read from data/<ns>/recipes/*.json
// through the serializer registered for each file's "type", and found by matching a container.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    static {
        // Loads the vanilla serializers into BuiltInRegistries.RECIPE_SERIALIZER.
        Objects.requireNonNull(RecipeSerializer.f_44077_);
    }

    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    /** Parses one recipe JSON with the serializer named by its "type". */
    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(type);
        if (serializer == null) {
            throw new JsonParseException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.m_6729_(id, json);
    }

    /** apply: replaces all recipes with the given JSONs; a recipe that fails to parse is reported and skipped. */
    public void m_5787_(Map<ResourceLocation, JsonElement> jsons) {
        byId.clear();
        jsons.forEach((id, json) -> {
            try {
                add(fromJson(id, json.getAsJsonObject()));
            } catch (RuntimeException e) {
                System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
            }
        });
    }

    /** Reads every data/<ns>/recipes/**.json under the class loader's directories and applies them. */
    public void loadFromClasspath(ClassLoader loader) {
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                Path data = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        ResourceLocation id = recipeId(data.relativize(file).toString().replace('\\', '/'));
                        if (id != null) {
                            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                jsons.put(id, JsonParser.parseReader(reader));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list recipe files", e);
        }
        m_5787_(jsons);
    }

    /** "<ns>/recipes/<path>.json" -> ns:path, anything else -> null. */
    private static ResourceLocation recipeId(String rel) {
        int slash = rel.indexOf('/');
        if (slash < 0 || !rel.endsWith(".json") || !rel.startsWith("recipes/", slash + 1)) {
            return null;
        }
        String path = rel.substring(slash + 1 + "recipes/".length(), rel.length() - ".json".length());
        return new ResourceLocation(rel.substring(0, slash), path);
    }

    /** Adds (or replaces) one recipe under its id. */
    public void add(Recipe<?> recipe) {
        byId.put(recipe.m_6423_(), recipe);
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : byId.values()) {
            if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }
}
