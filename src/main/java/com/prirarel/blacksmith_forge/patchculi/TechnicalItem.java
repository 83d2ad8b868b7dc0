/*
 * Defines an Item with default Properties whose m_7626_ result, for every stack, is
 * Component.m_130674_ of the fixed name given to the constructor.
 */
package com.prirarel.blacksmith_forge.patchculi;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class TechnicalItem extends Item {
    private final String name;
    public TechnicalItem(String name) {
        super(new Properties());
        this.name = name;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        return Component.m_130674_(name);
    }


}
