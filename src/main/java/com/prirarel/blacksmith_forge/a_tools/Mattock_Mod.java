/*
 * Defines a mattock that accepts the pickaxe, axe, shovel and hoe action sets and tills blocks
 * when used on them. A broken stack loses every action and every drop check. Drops need any of
 * four block tags plus a tier check against the pickaxe-head material. Four stats are cut to 40%
 * of the parent value, and tinting maps four part layers.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.mojang.datafixers.util.Pair;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class Mattock_Mod extends Mod_Tool
{
    public Mattock_Mod ()
    {
        super(new Item.Properties(), PART_LISTS.MATTOCK);
    }

    @Override
    public ModItemColor getColor (ItemStack stack, int tint_index)
    {
        return switch (tint_index){
            case 0 -> get_Part_Material(stack, ToolPartShapes.PICKAXE_HEAD).color();
            case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
            case 2 -> get_Part_Material(stack, ToolPartShapes.BINDING).color();
            // Index 0 is the pickaxe head, while index 3 and any unlisted index use the axe head.
            case 3 -> get_Part_Material(stack, ToolPartShapes.AXE_HEAD).color();
            default -> get_Part_Material(stack, ToolPartShapes.AXE_HEAD).color();
        };
    }

    @Override
    public boolean canPerformAction (@NotNull ItemStack stack, @NotNull ToolAction toolAction)
    {
        if(isBroken(stack)) {
            return false;
        }

        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction);
    }

    @Override
    public boolean isCorrectToolForDrops (ItemStack stack, BlockState state)
    {
        if(isBroken(stack)) {
            return false;
        }

        // Any one of the four tags qualifies, but only the pickaxe head sets the tier, so the axe
        // head's material never changes which blocks drop.
        return (state.m_204336_(BlockTags.f_144282_) || state.m_204336_(BlockTags.f_144280_) || state.m_204336_(BlockTags.f_144283_) || state.m_204336_(BlockTags.f_144281_)) && TierSortingRegistry.isCorrectTierForDrops(get_Part_Material(stack, ToolPartShapes.PICKAXE_HEAD), state);
    }

    @Override
    public double get_Tool_Stat (ItemStack stack, Tool_Stat stat)
    {
        double stat_value = super.get_Tool_Stat(stack, stat);

        switch (stat) {
            // Both branches apply the same 0.4 factor, so attack damage 10 becomes 4.0; durability
            // and any stat not named pass through unchanged.
            case ATTACK_DAMAGE, ATTACK_SPEED -> {
                stat_value *= 0.4;
            }
            case MINING_SPEED, KNOCKBACK -> {
                stat_value *= 0.4;
            }
        }

        return stat_value;
    }

    // hoe
    @Override
    public @NotNull InteractionResult m_6225_ (UseOnContext useOnContext)
    {
        Level level = useOnContext.m_43725_();
        BlockPos blockpos = useOnContext.m_8083_();
        // A null state means the clicked block has no tilled form for HOE_TILL, which ends in
        // PASS.
        BlockState toolModifiedState = level.m_8055_(blockpos).getToolModifiedState(useOnContext, ToolActions.HOE_TILL, false);
        // The predicate always returns true, so any non-null state reaches the sound and till
        // step; the consumer comes from HoeItem.m_150858_ for that state.
        Pair<Predicate<UseOnContext>, Consumer<UseOnContext>> pair = toolModifiedState == null ? null : Pair.of((Predicate<UseOnContext>) (ctx) -> {
            return true;
        }, HoeItem.m_150858_(toolModifiedState));
        if(pair == null) {
            return InteractionResult.PASS;
        } else {
            Predicate<UseOnContext> predicate = pair.getFirst();
            Consumer<UseOnContext> consumer = pair.getSecond();
            if(predicate.test(useOnContext)) {
                Player player = useOnContext.m_43723_();
                level.m_5594_(player, blockpos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // The consumer and the 1.0 durability cost run only when level.f_46443_ is false,
                // while the sound call is made either way and the returned result follows the same
                // flag.
                if(!level.f_46443_) {
                    consumer.accept(useOnContext);
                    damage_Mod_Item(useOnContext.m_43722_(), 1.0);
                }

                return InteractionResult.m_19078_(level.f_46443_);
            }
        }

        return InteractionResult.PASS;
    }
}
