/*
 * Block item whose display name is a fixed string given at construction.
 */
package com.prirarel.blacksmith_forge.base;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class Block_Item_ extends BlockItem {
    private final String name;

    public Block_Item_(Block block, Item.Properties properties, String name) {
        super(block, properties);
        this.name = name;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack p_40670_) {
        // Returns a literal component of the stored name, the same for every stack regardless of
        // its data.
        return Component.m_130674_(name);
    }
}
