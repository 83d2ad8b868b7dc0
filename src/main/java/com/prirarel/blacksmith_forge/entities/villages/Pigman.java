package com.prirarel.blacksmith_forge.entities.villages;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import java.util.List;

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
     * Chosen by the UUID, which is saved with the entity, so a pigman keeps its profession.
     */
    public Item getProfessionItem() {
        List<Item> items = List.of(Mod_Items.pickaxe, Mod_Items.axe, Mod_Items.shovel, Mod_Items.mattock, Mod_Items.scythe, Mod_Items.sword);
        return items.get(Math.floorMod(this.m_20148_().hashCode(), items.size()));
    }
}
