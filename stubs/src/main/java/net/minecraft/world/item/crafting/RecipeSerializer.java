// Stand-in for Minecraft 1.19.4: RecipeSerializer, reads a recipe from its JSON file and moves it over the
// network; the vanilla ones register in BuiltInRegistries.RECIPE_SERIALIZER when this interface loads.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** SHAPELESS_RECIPE (minecraft:crafting_shapeless) */
    RecipeSerializer<ShapelessRecipe> f_44077_ = register("crafting_shapeless", new ShapelessRecipe.Serializer());

    /** fromJson */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** fromNetwork */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    /** toNetwork */
    void m_6178_(FriendlyByteBuf buffer, T recipe);

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String name, S serializer) {
        return BuiltInRegistries.RECIPE_SERIALIZER.register(new ResourceLocation("minecraft", name), serializer);
    }
}
