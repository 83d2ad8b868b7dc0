// Stand-in for Minecraft 1.19.4: Ingredient, a recipe input matching any of some items or the members of
// an item tag (tags are looked up live in BuiltInRegistries.ITEM).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    /** The ingredient that matches only empty stacks. */
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) {
            Item i = item.m_5456_();
            // Vanilla also drops entries whose stack would be empty, such as air; here only a null
            // item is skipped.
            if (i != null) {
                list.add(i);
            }
        }
        return new Ingredient(List.copyOf(list), List.of());
    }

    /** of(TagKey): every member of the item tag. */
    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    /** Reads {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        // A null json throws NullPointerException here, where vanilla throws JsonSyntaxException
        // saying the item cannot be null.
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            for (JsonElement e : array) {
                readValue(e.getAsJsonObject(), items, tags);
            }
        } else if (json.isJsonObject()) {
            readValue(json.getAsJsonObject(), items, tags);
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        return new Ingredient(List.copyOf(items), List.copyOf(tags));
    }

    private static void readValue(JsonObject json, List<Item> items, List<TagKey<Item>> tags) {
        if (json.has("item") && json.has("tag")) {
            throw new JsonSyntaxException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) {
            ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
            Item item = BuiltInRegistries.ITEM.m_7745_(id);
            // Vanilla also rejects minecraft:air with an invalid-item error; this stub accepts any
            // registered item.
            if (item == null) {
                throw new JsonSyntaxException("Unknown item '" + id + "'");
            }
            items.add(item);
        } else if (json.has("tag")) {
            tags.add(TagKey.m_203882_(Registries.ITEM, new ResourceLocation(json.get("tag").getAsString())));
        } else {
            throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
        }
    }

    /** getItems: one stack per matching item (tag members as currently loaded). */
    public ItemStack[] m_43908_() {
        // Tag members are looked up on every call, while vanilla resolves them once and caches the
        // stacks.
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags) {
            all.addAll(BuiltInRegistries.ITEM.tagMembers(tag));
        }
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** Matches a stack whose item is listed or in a listed tag; the empty ingredient matches empty stacks. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (isEmpty()) {
            return stack.m_41619_();
        }
        if (stack.m_41619_()) {
            return false;
        }
        Item item = stack.m_41720_();
        if (items.contains(item)) {
            return true;
        }
        for (TagKey<Item> tag : tags) {
            if (BuiltInRegistries.ITEM.isInTag(tag, item)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return items.isEmpty() && tags.isEmpty();
    }
}
