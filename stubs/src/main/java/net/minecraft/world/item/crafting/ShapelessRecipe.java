// Stand-in for Minecraft 1.19.4: ShapelessRecipe, a crafting recipe whose ingredients may lie anywhere in
// the grid: it matches when the grid's stacks pair up one-to-one with its ingredients.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44077_;
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                inputs.add(stack);
            }
        }
        return inputs.size() == ingredients.size() && pair(inputs, 0, new boolean[ingredients.size()]);
    }

    /** Backtracking one-to-one pairing of inputs with ingredients. */
    private boolean pair(List<ItemStack> inputs, int index, boolean[] used) {
        if (index == inputs.size()) {
            return true;
        }
        for (int j = 0; j < ingredients.size(); j++) {
            if (!used[j] && ingredients.get(j).test(inputs.get(index))) {
                used[j] = true;
                if (pair(inputs, index + 1, used)) {
                    return true;
                }
                used[j] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= ingredients.size();
    }

    /** Reads {"group", "category", "ingredients": [...], "result": {"item", "count"}}; over the network only the id travels (in-process). */
    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        private static final Map<ResourceLocation, ShapelessRecipe> SENT = new ConcurrentHashMap<>();

        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.byName(json.has("category") ? json.get("category").getAsString() : "misc");
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                Ingredient ingredient = Ingredient.fromJson(e);
                if (!ingredient.isEmpty()) {
                    ingredients.add(ingredient);
                }
            }
            if (ingredients.isEmpty()) {
                throw new JsonParseException("No ingredients for shapeless recipe");
            }
            if (ingredients.size() > 9) {
                throw new JsonParseException("Too many ingredients for shapeless recipe");
            }
            return new ShapelessRecipe(id, group, category, itemFromJson(json.getAsJsonObject("result")), ingredients);
        }

        /** A stack from {"item": id, "count": n}. */
        public static ItemStack itemFromJson(JsonObject json) {
            ResourceLocation itemId = new ResourceLocation(json.get("item").getAsString());
            Item item = BuiltInRegistries.ITEM.m_7745_(itemId);
            // Vanilla also rejects minecraft:air as a result item; this stub accepts any
            // registered item.
            if (item == null) {
                throw new JsonSyntaxException("Unknown item '" + itemId + "'");
            }
            return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        }

        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Gives null unless toNetwork was called for this id earlier in the same process;
            // vanilla rebuilds the recipe from the group, category, ingredients and result read
            // off the buffer.
            ShapelessRecipe sent = SENT.get(buffer.m_130281_());
            return sent == null ? null
                    : new ShapelessRecipe(id, sent.group, sent.category, sent.result.m_41777_(), sent.ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapelessRecipe recipe) {
            // Vanilla writes the group, category, ingredients and result into the buffer here;
            // this stub keeps the recipe in a static map instead.
            SENT.put(recipe.m_6423_(), recipe);
            buffer.m_130085_(recipe.m_6423_());
        }
    }
}
