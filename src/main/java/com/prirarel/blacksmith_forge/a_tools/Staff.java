/*
 * Magic staff built from PART_LISTS.STAFF. Using it on a block calls Jar_World.make_jar there.
 * Using it in the air on the server looks up the player's stored spell through castSpell and
 * spawns a SpellEntity with the stack and that spell. getMagicStrength sums the strengths of the
 * parts from StaffMaterials. The staff never counts as broken, allows no tool actions and is never
 * the correct tool for drops.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.base.StaffMaterials;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.entities.spells.c.SpellGetter;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;
import com.prirarel.blacksmith_forge.entities.spells.technical.PlayerSpellData;
import com.prirarel.blacksmith_forge.items.jar.Jar_World;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.NotNull;

public class Staff extends Mod_Tool {

    private Staff(Item.Properties properties) {
        super(properties, PART_LISTS.STAFF);

    }

    public Staff() {
        this(new Item.Properties());

    }
    /**
     * Layers 0 and 1 are the two head parts, 2 is the rod and 3 is the core. Any other index uses
     * the STAFF_HEAD material fetched without an index.
     */
    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        return
                switch (tintIndex) {
                    case 0 -> get_Part_Material(stack, ToolPartShapes.STAFF_HEAD, 0).color();
                    case 1 -> get_Part_Material(stack, ToolPartShapes.STAFF_HEAD, 1).color();
                    case 2 -> get_Part_Material(stack, ToolPartShapes.STAFF_ROD, 0).color();
                    case 3 -> get_Part_Material(stack, ToolPartShapes.STAFF_CORE, 0).color();
                    default -> get_Part_Material(stack, ToolPartShapes.STAFF_HEAD).color();
                };

    }

    /**
     * Always false, so the isBroken test in m_7203_ always passes and staff use never stops on
     * wear.
     */
    public boolean isBroken(ItemStack stack) {
        return false;
    }

    /**
     * Rod (mantle), mean head (cap) and core strengths from StaffMaterials, added up; unlisted
     * materials count 0. The weakest listed staff gives 20 (5 + 5 + 10). The stack must hold a Staff.
     */
    public static double getMagicStrength(ItemStack stack) {
        // The cast fails with ClassCastException for a stack holding any other item.
        Staff staff = (Staff) stack.m_41720_();
        int heads = staff.n_of_Part_Type(ToolPartShapes.STAFF_HEAD);
        double caps = 0;
        // With two heads whose cap strengths are 4 and 6, caps reaches 10, and the mean added
        // below is 5.
        for (int i = 0; i < heads; i++) {
            caps += StaffMaterials.getCapMagicStrength(staff.get_Part_Material(stack, ToolPartShapes.STAFF_HEAD, i));
        }
        return StaffMaterials.getMantleMagicStrength(staff.get_Part_Material(stack, ToolPartShapes.STAFF_ROD))
                + caps / heads
                + StaffMaterials.getCoreMagicStrength(staff.get_Part_Material(stack, ToolPartShapes.STAFF_CORE));
    }

    public @NotNull InteractionResult m_6225_(UseOnContext pContext) {
        // make_jar runs only on the server, which answers SUCCESS; the client answers PASS.
        if (!pContext.m_43725_().m_5776_()) {
            Jar_World.make_jar(pContext.m_43725_(), pContext.m_8083_());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;

    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        // The stack handed to SpellEntity is built with m_41777_() from the held one.
        ItemStack itemstack = player.m_21120_(hand).m_41777_();

        if (itemstack != null && !itemstack.m_41619_()
                && itemstack.m_41720_() instanceof Staff && !isBroken(itemstack)) {

            // The client always falls through to FAIL, as does a stack that is empty or not a
            // Staff.
            if (!level.m_5776_()) {

                System.err.println("case spell " + level + " " + player + " "
                        + getColor(itemstack, 0) + " "
                        + getColor(itemstack, 1) + " " + getColor(itemstack, 2));
                Spell spell = this.castSpell(player);
                SpellEntity spellEntity = new SpellEntity(level, itemstack, player, spell);
                level.m_7967_(spellEntity);
                assert spellEntity.f_19853_ != null;
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);

            }
        }
        return new InteractionResultHolder<>(InteractionResult.FAIL, itemstack);

    }

    /**
     * No actions and no drops are granted, so the staff cannot stand in for any block tool.
     */
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        return false;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false;}

    /**
     * The spell the player stored in slot 1 (/spell), looked up as SpellCasting does; an empty slot
     * gives SpellGetter's default, the fireball.
     */
    private Spell castSpell(Player player) {
        return new SpellGetter().getSpell(PlayerSpellData.getPlayerSpell(player, 1));
    }
}
