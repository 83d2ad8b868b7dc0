/*
 * Defines an axe built from the AXE part list whose behaviour follows its parts. A broken stack
 * refuses every tool action and every drop check. Drops need the block tag BlockTags.f_144280_ and
 * a tier check against the axe-head material. Each tint layer takes the colour of one part's
 * material.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class Axe_Mod extends Mod_Tool
{
    public static final float BASE_ATTACK_SPEED = 1F;

    public Axe_Mod ()
    {
        super(new Item.Properties(), PART_LISTS.AXE);
    }

    @Override
    public boolean canPerformAction (@NotNull ItemStack stack, @NotNull ToolAction toolAction)
    {
        if(isBroken(stack)) {
            return false;
        }

        return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction);
    }

    @Override
    public boolean isCorrectToolForDrops (ItemStack stack, BlockState state)
    {
        if(isBroken(stack)) {
            return false;
        }

        // The axe head's material alone decides the tier, so the handle and binding materials
        // never change which blocks drop items.
        return state.m_204336_(BlockTags.f_144280_) && TierSortingRegistry.isCorrectTierForDrops(get_Part_Material(stack, ToolPartShapes.AXE_HEAD), state);
    }

    @Override
    public ModItemColor getColor (ItemStack stack, int tint_index)
    {
        // Tint 0 is the head, 1 the handle and 2 the binding; any other index falls back to the
        // head colour.
        return switch (tint_index){
            case 0 -> get_Part_Material(stack, ToolPartShapes.AXE_HEAD).color();
            case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
            case 2 -> get_Part_Material(stack, ToolPartShapes.BINDING).color();
            default -> get_Part_Material(stack, ToolPartShapes.AXE_HEAD).color();
        };
    }
}
