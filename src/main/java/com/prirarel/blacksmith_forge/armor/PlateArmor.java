/*
 * Plate armor pieces: four factories pair each armor type with its plate part list, and
 * getArmorTexture picks the plate texture by slot and layer type, writing a display color into the
 * stack first. Colors come from the ARMOR_PLATE mapping inherited from Mod_Armor.
 */
package com.prirarel.blacksmith_forge.armor;

import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class PlateArmor extends Mod_Armor {

    private PlateArmor(ArmorItem.Type t, @NotNull List<Mod_Item.ToolPart_Slot> toolParts) {
        super(t, toolParts);
    }

    public static PlateArmor getHelm() {
        return new PlateArmor(Type.HELMET, PART_LISTS.HELM_PLATE);
    }

    public static PlateArmor getChest() {
        return new PlateArmor(Type.CHESTPLATE, PART_LISTS.CHEST_PLATE);
    }

    public static PlateArmor getLegs() {
        return new PlateArmor(Type.LEGGINGS, PART_LISTS.LEGS_PLATE);
    }

    public static PlateArmor getBoots() {
        return new PlateArmor(Type.BOOTS, PART_LISTS.BOOTS_PLATE);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {

        // Writes the DIAMOND color into the stack's "display" compound on every texture lookup.
        stack.m_41698_("display").m_128405_("color", ModItemColor.DIAMOND.color());

        // "overlay" gives the plain file and any other type, null included, the _overlay file:
        // legs with type null give plate_layer_2_overlay.png.
        final String bonus = "overlay".equals(type) ? "" : "_overlay";
        if (slot == EquipmentSlot.LEGS)
            return "blacksmith_forge:textures/armor/plate_layer_2" + bonus + ".png";
        return "blacksmith_forge:textures/armor/plate_layer_1" + bonus + ".png";
    }
}
