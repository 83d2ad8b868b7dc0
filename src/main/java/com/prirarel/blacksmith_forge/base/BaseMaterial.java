package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Each material is also a Tier, so it must supply both the part stats below and the inherited Tier
 * methods.
 */
public interface BaseMaterial extends Tier{
    /**
     * Gate for which part types this material may be made into.
     */
    boolean canBe(ToolPartShapes.Type type);

    String getName();

    /**
     * Item the material is recognised by; lookups by item or by item name go through it.
     */
    Item getCraftingItem();

    /**
     * @return the mining speed of the material
     */
    float m_6624_();

    /**
     * @return the attack animation speed of the material
     */
    float get_Attack_Speed();

    /**
     * @return the attack damage of the material
     */
    float m_6631_();

    /**
     * @return the durability of the material
     */
    float get_Durability();

    /**
     * @return the multiplier a handle of this material applies to attack speed, mining speed and damage
     */
    float get_Handle_Speed();

    /**
     * @return the enchant-chance the material has
     */
    double get_Enchantibility();


    /**
     * @return the mining-level needed to mine a mineral
     */
    int m_6604_();

    /**
     * @return a vanilla-fied durability stat
     */
    default int m_6609_(){ return 0; }

    /**
     * @return one of the stats that determines how fast attacks are
     */
    float getWeight();

    /**
     * @return how high of a multiplier to apply to armor
     */
    float get_Armor();

    ModItemColor color();



    //stats for generics
    double get_Stat(Tool_Stat stat);
}
