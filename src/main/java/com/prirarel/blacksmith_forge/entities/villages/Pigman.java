package com.prirarel.blacksmith_forge.entities.villages;

import com.prirarel.blacksmith_forge.base.Mod_Tool;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A villager of the nether villages, drawn as a piglin holding its profession item. It keeps the
 * villager's attributes (m_35503_).
 */
public class Pigman extends Villager {
    private static final Random random = new Random();

    private Item professionItem;

    public Pigman(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
        // A saved pigman gets its stored name and item back when it loads.
        this.m_6593_(Component.m_130674_(PigmenNameGenerator.generateName()));
        List<Item> tools = ForgeRegistries.ITEMS.getValues().stream().filter(item -> item instanceof Mod_Tool).toList();
        this.professionItem = tools.get(random.nextInt(tools.size()));
    }

    /**
     * The tool the renderer puts in its hand, one of the mod's tools picked when the pigman is made.
     */
    public Item getProfessionItem() {
        return professionItem;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128359_("ProfessionItem", ForgeRegistries.ITEMS.getKey(professionItem).toString());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128441_("ProfessionItem")) {
            professionItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(pCompound.m_128461_("ProfessionItem")));
        }
    }
}
