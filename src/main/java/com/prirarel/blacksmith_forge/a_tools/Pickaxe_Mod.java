/*
 * Defines a pickaxe whose behaviour follows its parts. A broken stack refuses pickaxe actions and
 * drops. Drops need the block tag BlockTags.f_144282_ plus a tier check on the pickaxe-head
 * material. Tint layers map to the head, handle and binding.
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

public class Pickaxe_Mod extends Mod_Tool
{
    /**
     * Only the public no-argument constructor reaches this one, passing a fresh Item.Properties,
     * so outside code always builds the pickaxe with default properties.
     */
    private Pickaxe_Mod (Item.Properties properties)
    {
        super(properties, PART_LISTS.PICKAXE);
    }

    public Pickaxe_Mod ()
    {
        this(new Item.Properties());
    }

    @Override
    public ModItemColor getColor (ItemStack stack, int tint_index)
    {

        // Any index outside 0 to 2 falls back to the head colour.
        return switch (tint_index){
            case 0 -> get_Part_Material(stack, ToolPartShapes.PICKAXE_HEAD).color();
            case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
            case 2 -> get_Part_Material(stack, ToolPartShapes.BINDING).color();
            default -> get_Part_Material(stack, ToolPartShapes.PICKAXE_HEAD).color();
        };
    }

    @Override
    public boolean canPerformAction (@NotNull ItemStack stack, @NotNull ToolAction toolAction)
    {
        // The broken check runs first, so a broken pickaxe loses every default pickaxe action no
        // matter which action is asked for.
        if(isBroken(stack)) {
            return false;
        }

        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction);
    }

    @Override
    public boolean isCorrectToolForDrops (ItemStack stack, BlockState state)
    {
        if(isBroken(stack)) {
            return false;
        }

        // The tier comes from the head material alone, so the handle and binding never affect
        // which tagged blocks drop.
        return state.m_204336_(BlockTags.f_144282_) && TierSortingRegistry.isCorrectTierForDrops(get_Part_Material(stack, ToolPartShapes.PICKAXE_HEAD), state);
    }
}
