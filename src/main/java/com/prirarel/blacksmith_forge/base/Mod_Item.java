package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.a_tools.Blow_Gun;
import com.prirarel.blacksmith_forge.a_tools.Shuriken;
import com.prirarel.blacksmith_forge.a_tools.Sword_Mod;
import com.prirarel.blacksmith_forge.advanced.MassMiningEffect;
import com.prirarel.blacksmith_forge.advanced.Material_Effects;
import com.prirarel.blacksmith_forge.armor.Mod_Armor;
import com.prirarel.blacksmith_forge.armor.Shield_Mod;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * An item built from parts. Each part's material lives in the stack under "toolParts", keyed
 * SHAPE_index (e.g. "ARMOR_PLATE_1"), with the material's getName() as value.
 */
public interface Mod_Item {

    /**
     * One entry of an item's part list: a shape and how many parts of it the item holds.
     */
    class ToolPart_Slot {
        public final ToolPartShapes shape;
        public int num;

        public ToolPart_Slot(ToolPartShapes shape, int num) {
            this.shape = shape;
            this.num = num;
        }
    }

    List<ToolPart_Slot> getToolParts();

    String getPrettyName();

    int get_Max_Durability(ItemStack stack);

    ModItemColor getColor(ItemStack stack, int tint_index);

    /**
     * Reads the material stored under shapeName_index. When it is absent this gives null, or with
     * useDefault the shape's default material.
     */
    static Example_Materials readFromNBT(ItemStack stack, String shapeName, int index, boolean useDefault) {
        CompoundTag tag = stack.m_41783_();
        String key = shapeName + "_" + index;
        if (tag != null && tag.m_128441_("toolParts") && tag.m_128469_("toolParts").m_128441_(key)) {
            return Example_Materials.byName(tag.m_128469_("toolParts").m_128461_(key));
        }
        return useDefault ? ToolPartShapes.getByName(shapeName).getDefaultMaterial() : null;
    }

    /**
     * A part missing from the stack counts as the shape's default material.
     */
    default Example_Materials get_Part_Material(ItemStack stack, ToolPartShapes shape, int index) {
        return readFromNBT(stack, shape.name(), index, true);
    }

    default Example_Materials get_Part_Material(ItemStack stack, ToolPartShapes shape) {
        return get_Part_Material(stack, shape, 0);
    }

    /**
     * Writes or replaces one part; the same shape and index overwrite the earlier material.
     */
    default void addToolPart(ItemStack stack, ToolPartShapes shape, Example_Materials material, int index) {
        stack.m_41698_("toolParts").m_128359_(shape.name() + "_" + index, material.getName());
    }

    /**
     * True only when the stack itself holds that shape at index 0.
     */
    default boolean hasPart(ItemStack stack, ToolPartShapes shape) {
        return readFromNBT(stack, shape.name(), 0, false) != null;
    }

    /**
     * Wear is kept in the stack as whole points under "wear"; negative damage repairs. Unbreaking
     * and the random rounding come from int_Item_Damage, and wear stays within 0..max.
     */
    default void damage_Mod_Item(ItemStack stack, double damage) {
        int wear = get_Max_Durability(stack) - get_Durability(stack) + MassMiningEffect.int_Item_Damage(damage, stack);
        wear = Math.max(0, Math.min(wear, get_Max_Durability(stack)));
        stack.m_41784_().m_128405_("wear", wear);
    }

    /**
     * Max durability minus wear, so a stack that was never damaged is at full durability.
     */
    default int get_Durability(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return get_Max_Durability(stack) - (tag == null ? 0 : tag.m_128451_("wear"));
    }

    default boolean isBroken(ItemStack stack) {
        return get_Durability(stack) <= 0;
    }

    /**
     * Display name: the first listed part's material before the pretty name, e.g. "Obsidian Axe".
     */
    default Component mod_Item_Tag(ItemStack stack) {
        if (getToolParts().isEmpty()) {
            return Component.m_130674_(getPrettyName());
        }
        String material = get_Part_Material(stack, getToolParts().get(0).shape).getName();
        return Component.m_130674_(material.substring(0, 1).toUpperCase() + material.substring(1) + " " + getPrettyName());
    }

    /**
     * Armor categories go to worn Mod_Armor (the shield sits in the offhand), weapons to every
     * tool and digging to those that mine (not Sword_Mod). The blow gun takes bow enchantments;
     * the shuriken also uses crossbow and trident ones (multishot, piercing, loyalty).
     */
    default boolean is_Valid_Enchantment(ItemStack stack, Enchantment enchantment) {
        assert stack.m_41720_() == this;
        return switch (enchantment.f_44672_) {
            case ARMOR, WEARABLE -> this instanceof Mod_Armor && !(this instanceof Shield_Mod);
            case ARMOR_FEET -> this instanceof Mod_Armor armor && armor.getEquipmentSlot(stack) == EquipmentSlot.FEET;
            case ARMOR_LEGS -> this instanceof Mod_Armor armor && armor.getEquipmentSlot(stack) == EquipmentSlot.LEGS;
            case ARMOR_CHEST -> this instanceof Mod_Armor armor && armor.getEquipmentSlot(stack) == EquipmentSlot.CHEST;
            case ARMOR_HEAD -> this instanceof Mod_Armor armor && armor.getEquipmentSlot(stack) == EquipmentSlot.HEAD;
            case WEAPON -> this instanceof Mod_Tool;
            case DIGGER -> this instanceof Mod_Tool && !(this instanceof Sword_Mod);
            case BOW -> this instanceof Blow_Gun || this instanceof Shuriken;
            case CROSSBOW -> this instanceof Shuriken;
            case BREAKABLE, VANISHABLE -> true;
            case FISHING_ROD -> false;
            case TRIDENT -> this instanceof Shuriken;
            default -> false;
        };
    }

    default Material_Effects get_Material_Effects(ItemStack stack) {
        return Material_Effects.get(stack);
    }

    /**
     * Crafting items of the materials in the repairable parts (heads, blades, plates, ...).
     */
    default Set<Item> repairMaterials(ItemStack stack) {
        Set<Item> items = new HashSet<>();
        for (ToolPart_Slot slot : getToolParts()) {
            if (slot.shape.isRepairable_Part()) {
                for (int i = 0; i < slot.num; i++) {
                    items.add(get_Part_Material(stack, slot.shape, i).getCraftingItem());
                }
            }
        }
        return items;
    }
}
