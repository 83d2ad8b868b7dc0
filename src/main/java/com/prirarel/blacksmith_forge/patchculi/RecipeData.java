/*
 * Record pairing a recipe's result stack with its input stacks; the accessor only adds NotNull.
 */
package com.prirarel.blacksmith_forge.patchculi;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public record RecipeData(@NotNull ItemStack resultItem, List<ItemStack> inputItems) {
    public @NotNull ItemStack resultItem() {
        return resultItem;
    }
}
