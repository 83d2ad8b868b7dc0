package com.prirarel.blacksmith_forge.entities.villages;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * A villager of the nether villages, drawn as a piglin holding its profession item. It keeps the
 * villager's attributes (m_35503_).
 */
public class Pigman extends Villager {

    public Pigman(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
        // A saved pigman gets its stored name back when it loads.
        this.m_6593_(Component.m_130674_(PigmenNameGenerator.generateName()));
    }

    /**
     * The tool the renderer puts in its hand: a pigman is a digger.
     */
    public Item getProfessionItem() {
        return Mod_Items.pickaxe;
    }
}
