/*
 * Defines a long sword that keeps Sword_Mod behaviour with the LONG_SWORD part list, scales down
 * three of the parent's stats and colours its tint layers by blade, handle and guard materials.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Long_Sword extends Sword_Mod
{
    public Long_Sword ()
    {
        super(new Item.Properties(), PART_LISTS.LONG_SWORD);
    }

    @Override
    public double get_Tool_Stat (ItemStack stack, Tool_Stat stat)
    {
        double stat_value = super.get_Tool_Stat(stack, stat);

        // Mining speed and durability are halved and attack speed drops to 30%, so a parent attack
        // speed of 2.0 becomes 0.6; other stats pass through unchanged.
        if(stat == Tool_Stat.MINING_SPEED || stat == Tool_Stat.DURABILITY) {
            stat_value *= 0.5;
        }

        if(stat == Tool_Stat.ATTACK_SPEED) {
            stat_value *= 0.3;
        }

        return stat_value;
    }

    @Override
    public ModItemColor getColor (ItemStack stack, int tint_index)
    {
        // Index 2 is the guard; unknown indices fall back to the blade colour.
        return switch (tint_index){
            case 0 -> get_Part_Material(stack, ToolPartShapes.BLADE).color();
            case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
            case 2 -> get_Part_Material(stack, ToolPartShapes.GUARD).color();
            default -> get_Part_Material(stack, ToolPartShapes.BLADE).color();
        };
    }
}
