/*
 * An item whose text component comes from a string given at construction, which lets one class
 * back several registry entries; Mod_Items casts rainbow_ingot, blizzard_rod, nihilum_rod, both
 * powders and base_jar to it.
 */
package com.prirarel.blacksmith_forge.items;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Blizzard_Rod extends Item {
    private final String name;

    public Blizzard_Rod(String name) {
        super(new Item.Properties());
        this.name = name;
    }

    /**
     * Ignores the stack and wraps the stored name, so every stack of one instance yields the same
     * text.
     */
    @NotNull
    @Override
    public Component m_7626_(@NotNull ItemStack stack) {
        return Component.m_130674_(name);
    }
}
