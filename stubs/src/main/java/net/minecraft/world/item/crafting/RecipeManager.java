// Stand-in for Minecraft 1.19.4: RecipeManager, the server's recipes by id, read from data/<ns>/recipes/*.json
// through the serializer registered for each file's "type", and found by matching a container.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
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

    /** Reads every data/<ns>/recipes/**.json of the server's data and applies them (ids ns:path without ".json"). */
    public void load(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        resources.m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring("recipes/".length(), path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                jsons.put(id, JsonParser.parseReader(reader));
            } catch (IOException | RuntimeException e) {
                System.err.println("Couldn't read recipe " + id + ": " + e.getMessage());
            }
        });
        m_5787_(jsons);
    }

    /** Adds (or replaces) one recipe under its id. */
    public void add(Recipe<?> recipe) {
        byId.put(recipe.m_6423_(), recipe);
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

    /** getRemainingItemsFor: what the matching recipe leaves in each slot, else the slots' stacks as they are. */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, Level level) {
        Optional<T> recipe = m_44015_(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().m_7457_(container);
        }
        NonNullList<ItemStack> slots = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < slots.size(); i++) {
            slots.set(i, container.m_8020_(i));
        }
        return slots;
    }
}
