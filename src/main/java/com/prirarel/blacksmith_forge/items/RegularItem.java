/*
 * Item with default Properties that answers m_7626_ with a Component built from the name given to
 * its constructor.
 */
package com.prirarel.blacksmith_forge.items;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class RegularItem extends Item {
    private final String name;

    public RegularItem(String name) {
        super(new Properties());
        this.name = name;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {

        // The stack argument is unused, so every stack of this item gives the same text.
        return Component.m_130674_(name);
    }
}
