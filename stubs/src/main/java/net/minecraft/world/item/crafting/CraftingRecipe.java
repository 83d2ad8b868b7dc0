// Stand-in for Minecraft 1.19.4: CraftingRecipe, a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    /** category */
    CraftingBookCategory m_245232_();

    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
