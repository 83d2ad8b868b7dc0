/*
 * Defines a spawn egg item that hands a base entity type and two egg colors to SpawnEggItem, then
 * overrides the type lookup to return the registered pigman type and gives the item a fixed
 * display name.
 */
package com.prirarel.blacksmith_forge.entities.villages;

import com.prirarel.blacksmith_forge.a.Entity_Init;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

import org.jetbrains.annotations.NotNull;

public class Pigman_Spawn_Egg extends SpawnEggItem {
    public Pigman_Spawn_Egg() {
        super(EntityType.f_20549_,
                0x462E14,  // Primary color (brown)
                0xFF0000,  // Secondary color (red)
                new Item.Properties());
    }

    @NotNull
    @Override
    public EntityType<?> m_43228_(@Nullable CompoundTag pTag) {
        // pTag is never read, so any tag, null included, yields the same pigman type.
        return Entity_Init.PIGMAN.get();
    }

    @NotNull
    @Override
    public Component m_41466_() {
        return Component.m_130674_("Pigman Spawn Egg");
    }
}
