/*
 * Chain armor pieces: four factories pair each armor type with its chain part list, getColor maps
 * a tint layer to the color of one chain part's material, and getArmorTexture picks the chain
 * texture by slot.
 */
package com.prirarel.blacksmith_forge.armor;

import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Chain_Armor extends Mod_Armor {


    private Chain_Armor(ArmorItem.Type t, @NotNull List<Mod_Item.ToolPart_Slot> toolParts) {
        super(t, toolParts);
    }

    public static Chain_Armor getHelm() {
        return new Chain_Armor(Type.HELMET, PART_LISTS.HELM_CHAIN);
    }

    public static Chain_Armor getChest() {
        return new Chain_Armor(Type.CHESTPLATE, PART_LISTS.CHEST_CHAIN);
    }

    public static Chain_Armor getLegs() {
        return new Chain_Armor(Type.LEGGINGS, PART_LISTS.LEGS_CHAIN);
    }

    public static Chain_Armor getBoots() {
        return new Chain_Armor(Type.BOOTS, PART_LISTS.BOOTS_CHAIN);
    }

    @Override
    public ModItemColor getColor(ItemStack stack, int tint_index) {
        assert tint_index >= 0;
        // For boots, tint 1 and above use chain part tint-1 (tint 2 gives part 1) with no range
        // check; boots tint 0 falls to the code below.
        if (this.f_265916_ == Type.BOOTS && tint_index >= 1) {
            tint_index--;
            return get_Part_Material(stack, ToolPartShapes.CHAIN_PART, tint_index).color();
        }
        // Tints past the number of chain parts fall back to part 0: with two parts, tint 3 uses
        // part 0.
        if (tint_index >= n_of_Part_Type(ToolPartShapes.CHAIN_PART))
            tint_index = 0;
        return get_Part_Material(stack, ToolPartShapes.CHAIN_PART, tint_index).color();
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {

        // Writes the DIAMOND color into the stack's "display" compound on every texture lookup.
        stack.m_41698_("display").m_128405_("color", ModItemColor.DIAMOND.color());

        // bonus stays empty, so legs use chain_layer_2.png and every other slot chain_layer_1.png,
        // whatever type is.
        String bonus = "";

        if (slot == EquipmentSlot.LEGS)
            return "blacksmith_forge:textures/armor/chain_layer_2" + bonus + ".png";
        return "blacksmith_forge:textures/armor/chain_layer_1" + bonus + ".png";
    }

}
