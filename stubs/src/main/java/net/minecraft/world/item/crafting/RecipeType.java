// Stand-in for Minecraft 1.19.4: RecipeType, the kind of station a recipe belongs to.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = simple("minecraft:crafting");

    static <T extends Recipe<?>> RecipeType<T> simple(String id) {
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
