/*
 * Shovel tool built from PART_LISTS.SHOVEL whose colours come from its parts. While not broken, it
 * offers Forge's default shovel actions and a drop check tied to the head material's tier.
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

public class Shovel_Mod extends Mod_Tool {

    public Shovel_Mod() {
        super(new Item.Properties(), PART_LISTS.SHOVEL);

    }

    /**
     * Layers 0 to 2 are the head, handle and binding; any other index reuses the head colour.
     */
    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        return
                switch (tintIndex) {
                    case 0 -> get_Part_Material(stack, ToolPartShapes.SHOVEL_HEAD).color();
                    case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
                    case 2 -> get_Part_Material(stack, ToolPartShapes.BINDING).color();
                    default -> get_Part_Material(stack, ToolPartShapes.SHOVEL_HEAD).color();
                };

    }

    /**
     * A broken shovel refuses every action, including each of Forge's default shovel actions.
     */
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        if (isBroken(stack)) return false;
        return ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction);
    }

    /**
     * Both tests must hold: the block must carry tag BlockTags.f_144283_, and the head material,
     * passed as the tier, must satisfy TierSortingRegistry.isCorrectTierForDrops for this state.
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        if (isBroken(stack)) return false;
        return state.m_204336_(BlockTags.f_144283_)
                && TierSortingRegistry.isCorrectTierForDrops(
                get_Part_Material(stack, ToolPartShapes.SHOVEL_HEAD), state);
    }
}
