/*
 * Holds a table that turns each EnchantmentCategory constant into a fixed case number, from ARMOR
 * as 1 through TRIDENT as 14, so a switch over a category in Mod_Item can pick its case by
 * ordinal. The static initializer fills the table once and then records the assertion status of
 * Mod_Item.
 */
package com.prirarel.blacksmith_forge.base;

import net.minecraft.world.item.enchantment.EnchantmentCategory;

// Ordinal lookup table for switches over EnchantmentCategory in Mod_Item
class Mod_Item$1 {
    /**
     * True when assertions are disabled for Mod_Item, set once at the end of the static block from
     * desiredAssertionStatus.
     */
    static final boolean $assertionsOff;
    /**
     * Indexed by ordinal and sized to the runtime count of constants, so every constant has a
     * slot. Slots not filled below stay 0, and 0 matches none of the numbered cases.
     */
    static final int[] $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory = new int[EnchantmentCategory.values().length];

    static {
        // Each assignment sits in its own try so that a constant absent from the runtime enum
        // fails with NoSuchFieldError for that entry alone. Its slot stays 0 and the later entries
        // are still filled. Example: if WEARABLE were missing, ARMOR would still map to 1 and
        // ARMOR_FEET to 3.
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.ARMOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.WEARABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.ARMOR_FEET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.ARMOR_LEGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.ARMOR_CHEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.ARMOR_HEAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.WEAPON.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.DIGGER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.BOW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.CROSSBOW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.BREAKABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.VANISHABLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.FISHING_ROD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$minecraft$world$item$enchantment$EnchantmentCategory[EnchantmentCategory.TRIDENT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $assertionsOff = !Mod_Item.class.desiredAssertionStatus();
    }
}
