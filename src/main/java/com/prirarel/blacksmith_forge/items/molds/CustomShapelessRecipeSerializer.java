/*
 * Reads and writes CustomShapelessRecipe by delegating to the built-in serializer whose reads
 * yield a ShapelessRecipe, then copying that recipe's values into a new CustomShapelessRecipe.
 * Both read paths, from JSON and from the network buffer, go through the constructor and so
 * register the recipe in CustomShapelessRecipe's shared map. Writing needs no conversion because
 * the custom recipe is itself a ShapelessRecipe.
 */
package com.prirarel.blacksmith_forge.items.molds;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.jetbrains.annotations.NotNull;

public class CustomShapelessRecipeSerializer implements RecipeSerializer<CustomShapelessRecipe>
{
	@Override
	@NotNull
	public CustomShapelessRecipe m_6729_(@NotNull ResourceLocation recipeId, @NotNull JsonObject json)
	{
		ShapelessRecipe vanillaRecipe = RecipeSerializer.f_44077_.m_6729_(recipeId, json);
		// Re-wraps the parsed values in the custom type so matching and assembly use its
		// overrides.
		return new CustomShapelessRecipe(recipeId, vanillaRecipe.m_6076_(), vanillaRecipe.m_245232_(), vanillaRecipe.m_8043_(null), vanillaRecipe.m_7527_());
	}
	
	@Override
	public CustomShapelessRecipe m_8005_(@NotNull ResourceLocation recipeId, @NotNull FriendlyByteBuf buffer)
	{
		ShapelessRecipe vanillaRecipe = RecipeSerializer.f_44077_.m_8005_(recipeId, buffer);
		assert vanillaRecipe != null;
		return new CustomShapelessRecipe(recipeId, vanillaRecipe.m_6076_(), vanillaRecipe.m_245232_(), vanillaRecipe.m_8043_(null), vanillaRecipe.m_7527_());
	}

	@Override
	public void m_6178_(@NotNull FriendlyByteBuf buffer, @NotNull CustomShapelessRecipe recipe)
	{
		// Writes with the same built-in serializer the read method uses, so the bytes read back
		// into an equal recipe.
		RecipeSerializer.f_44077_.m_6178_(buffer, recipe);
	}
}
