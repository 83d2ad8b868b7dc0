/*
 * Spawn egg for the pigman. The parent constructor gets a vanilla EntityType constant and two
 * colour integers, but m_43228_ ignores its tag and always returns Entity_Init.PIGMAN, and
 * m_41466_ gives a fixed name.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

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
        super(EntityType.f_20549_, 4599316, 16711680, new Item.Properties());
    }


    @NotNull
    public EntityType<?> m_43228_(@Nullable CompoundTag p_43229_) {
        return Entity_Init.PIGMAN.get();
    }

    @NotNull
    public Component m_41466_() {
        return Component.m_130674_("Pigman Spawn Egg");
    }
}
