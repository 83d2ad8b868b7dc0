// Stand-in for Minecraft 1.19.4: EnchantmentCategory, which kinds of items an enchantment can go on
// (canEnchant decides by the item's class and slot; the stand-in has no bows, crossbows, rods or tridents).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;

/**
 * Accepts nothing for FISHING_ROD, TRIDENT, BOW and CROSSBOW, since every such case returns false,
 * unlike the game, which accepts its fishing rods, tridents, bows and crossbows there.
 */
public enum EnchantmentCategory {
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    TRIDENT,
    BREAKABLE,
    BOW,
    WEARABLE,
    CROSSBOW,
    VANISHABLE;

    /** canEnchant */
    public boolean m_7454_(Item item) {
        EquipmentSlot slot = item.getEquipmentSlot(new ItemStack(item));
        return switch (this) {
            case ARMOR -> item instanceof ArmorItem;
            case ARMOR_FEET -> item instanceof ArmorItem && slot == EquipmentSlot.FEET;
            case ARMOR_LEGS -> item instanceof ArmorItem && slot == EquipmentSlot.LEGS;
            case ARMOR_CHEST -> item instanceof ArmorItem && slot == EquipmentSlot.CHEST;
            case ARMOR_HEAD -> item instanceof ArmorItem && slot == EquipmentSlot.HEAD;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof TieredItem && !(item instanceof SwordItem);
            case BREAKABLE -> item.isDamageable(new ItemStack(item));
            case WEARABLE -> isArmorSlot(slot);
            case VANISHABLE -> isArmorSlot(slot) || item.isDamageable(new ItemStack(item));
            case FISHING_ROD, TRIDENT, BOW, CROSSBOW -> false;
        };
    }

    private static boolean isArmorSlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.HEAD || slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
    }
}
